package unnamed;

/**
 * Makes an interface's value object its category: a fixed port of the terminal (the Ethernet
 * port, the maintenance port) is known by its interface type.
 */
public final class PortConverter implements ProductFactory
{
    /** The value (the port's name) is ignored. */
    public final Object toObject(final InterfaceType type, final String value)
    {
        return type;
    }
}
