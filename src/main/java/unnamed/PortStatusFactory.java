package unnamed;

/**
 * Makes the status of an Ethernet port that decides whether the port's column is shown: whether
 * the port is enabled, read from the terminal as a truth value.
 */
public final class PortStatusFactory
{
    private PortStatusFactory()
    {
    }

    /**
     * @param port the port number, 1 to 4
     * @return a Boolean value: true while the port is enabled
     */
    public static ValueFilter create(TableRegistry registry, ModuleNode module, int port)
    {
        return new ConvertedFilter(registry.getCachedModel(PortKey.forIndexedAttribute(module.type, Attributes.PORT_ENABLED, port)),
            new BooleanConverter());
    }
}
