package unnamed;

/**
 * The state of one port (or radio channel) of an Ethernet card, read from the terminal at the
 * card's context with the port's number as the instance: whether it is enabled and has its link
 * up, and the speed and duplex mode it runs at.
 */
public final class PortModel
{
    /** The port. */
    public final ChannelPort port;
    /** The port's label and name, and whether its state has been read. */
    public final Status status;
    /** Boolean: whether the port is enabled. */
    public final ValueFilter enabledValue;
    /** Boolean: whether the port's link is up. */
    public final ValueFilter statusValue;
    /** The EthernetSpeed the port runs at. */
    public final ValueFilter adminValue;
    /** The speed and duplex mode as text, e.g. "100M Full". */
    public final ValueFilter labelValue;
    /** The speed in Mbit/s (an ExactNumber). */
    public final ValueFilter speed;

    public PortModel(ServiceBundle bundle)
    {
        Checks.requireNonNull(bundle);
        this.port = bundle.handler;
        TableRegistry registry = bundle.config;
        ProtectionContext context = bundle.context.type;
        int instance = port.number;

        enabledValue = new ConvertedFilter(registry.getCachedModel(PortKey.forIndexedAttribute(context, Attributes.PORT_ENABLED, instance)),
            new BooleanConverter());
        statusValue = new ConvertedFilter(registry.getCachedModel(PortKey.forIndexedAttribute(context, Attributes.PORT_LINK_UP, instance)),
            new BooleanConverter());
        ValueFilter speedCode = registry.getCachedModel(PortKey.forIndexedAttribute(context, Attributes.PORT_SPEED, instance));
        adminValue = new ConvertedFilter(speedCode, new Converter()
        {
            public Object decode(Object encoded) throws Exception
            {
                return EthernetSpeed.TYPE.lookup(((Number) encoded).intValue());
            }

            public Object encode(Object decoded)
            {
                return new ExactNumber(((EthernetSpeed) decoded).code);
            }
        });
        speed = new ConvertedFilter(adminValue, new Converter()
        {
            public Object decode(Object encoded)
            {
                return new ExactNumber(((EthernetSpeed) encoded).mbps);
            }

            public Object encode(Object decoded)
            {
                throw new UnsupportedOperationException("The speed is set as an EthernetSpeed");
            }
        });
        ValueFilter duplex = new ConvertedFilter(registry.getCachedModel(PortKey.forIndexedAttribute(context, Attributes.PORT_DUPLEX, instance)),
            new Converter()
            {
                public Object decode(Object encoded)
                {
                    return PortDuplex.fromValue(((Number) encoded).intValue());
                }

                public Object encode(Object decoded)
                {
                    return new ExactNumber(((PortDuplex) decoded).code);
                }
            });
        labelValue = new CompositeCondition(new ValueFilter[] { adminValue, duplex }, new SpeedDuplexFunction());
        status = new Status(port.label + ":", port.isChannel() ? "Radio Channel" : "Ethernet Port");
    }

    /** A port's label and name; its state is available once the link state has been read. */
    public final class Status
    {
        public final String label;
        public final String name;

        Status(String label, String name)
        {
            this.label = label;
            this.name = name;
        }

        public boolean isAvailable()
        {
            return statusValue.isEnabled();
        }
    }
}
