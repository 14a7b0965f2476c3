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

    private Factory(int kind, NamedItem2 object)
    {
        Checks.requireNonNull(object);
        this.kind = kind;
        this.object = object;
    }

    public static Factory create(int kind, NamedItem2 object)
    {
        return new Factory(kind, object);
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
        return ObjectRegistry.createRequest(object, new ChannelTable2(0), context);
    }

    public String toString()
    {
        return new FieldKind(kind) + " " + object;
    }
}
