package unnamed;

/**
 * Finds items of a reply by their object, and writes pairs of objects into a request.
 * <p>
 * {@link #of(Object[], NamedItem2)} picks the item of one object out of a reply.
 * {@link #of(MessageSink, ContextSpec, int)} makes a writer that adds pairs of items for one
 * context and instance to a request: the first object carries a number, the second a code.
 */
public final class Dispatcher
{
    private final MessageSink sink;
    private final ContextSpec context;
    private final int instance;

    private Dispatcher(MessageSink sink, ContextSpec context, int instance)
    {
        this.sink = sink;
        this.context = context;
        this.instance = instance;
    }

    /** A writer into the request for the context and instance. */
    public static Dispatcher of(MessageSink sink, ContextSpec context, int instance)
    {
        Checks.requireNonNull(sink, context);
        return new Dispatcher(sink, context, instance);
    }

    /**
     * The first item of the reply that is of the object, or null when the reply holds none.
     */
    public static DataItem of(Object[] items, NamedItem2 object)
    {
        for (int i = 0; i < items.length; i++)
        {
            DataItem item = (DataItem) items[i];
            if (item.item.equals(object))
                return item;
        }
        return null;
    }

    /**
     * Adds the pair to the request: the first object with the number as its value, then the
     * second object with the code as its value.
     */
    public void dispatch(NamedItem2 first, int number, NamedItem2 second, int code)
    {
        CircuitDetails a = new CircuitDetails(context, first, instance);
        a.value = number;
        sink.add(a);
        CircuitDetails b = new CircuitDetails(context, second, instance);
        b.value = code;
        sink.add(b);
    }
}
