package unnamed;

/**
 * Makes the request item of one field of a state page: the field's kind (FieldKind) and the
 * object that holds it. BaseState asks each of its fields for a request item when it attaches,
 * and files the items of the reply under their fields.
 */
public final class Factory
{
    private final int kind;
    private final NamedItem2 object;
    private final NamedItem2 timer;
    private final ValueConverter converter;

    private Factory(int kind, NamedItem2 object, NamedItem2 timer, ValueConverter converter)
    {
        Checks.requireNonNull(object);
        this.kind = kind;
        this.object = object;
        this.timer = timer;
        this.converter = converter;
    }

    public static Factory create(int kind, NamedItem2 object)
    {
        return new Factory(kind, object, null, null);
    }

    /**
     * A timed field (a lock): the object that holds the seconds the field stays set (-1 without
     * end, 0 when it is not set), and the object that holds its value, which the converter turns
     * into the field's value. A page with timed fields reports them as timer-control states.
     */
    public static Factory create(int kind, NamedItem2 timer, NamedItem2 object, ValueConverter converter)
    {
        Checks.requireNonNull(timer, converter);
        return new Factory(kind, object, timer, converter);
    }

    /** The object that holds the seconds of a timed field, or null. */
    public final NamedItem2 getTimer()
    {
        return timer;
    }

    /** The value of a timed field from the item read of its object. */
    public final Object convert(DataItem item)
    {
        return converter == null ? item : converter.convert(item);
    }


    public final int getKind()
    {
        return kind;
    }

    public final NamedItem2 getObject()
    {
        return object;
    }

    /** The request item of this field for the context. */
    public final DataItem createRequest(ContextSpec context)
    {
        return ObjectRegistry.createRequest(object, new ObjectInstance(0), context);
    }

    public String toString()
    {
        return new FieldKind(kind) + " " + object;
    }
}
