package unnamed;

/**
 * The duplex and speed setting of an Ethernet port as one choice (oU), with its constants typed
 * for the port tables that offer them.
 */
public final class EthernetPortDuplexSpeed extends oU
{
    public static final EthernetPortDuplexSpeed AUTO = of(oU.AUTO);
    public static final EthernetPortDuplexSpeed HALF_10 = of(oU.HALF_10);
    public static final EthernetPortDuplexSpeed FULL_10 = of(oU.FULL_10);
    public static final EthernetPortDuplexSpeed HALF_100 = of(oU.HALF_100);
    public static final EthernetPortDuplexSpeed FULL_100 = of(oU.FULL_100);
    public static final EthernetPortDuplexSpeed HALF_1000 = of(oU.HALF_1000);
    public static final EthernetPortDuplexSpeed FULL_1000 = of(oU.FULL_1000);

    private static final EthernetPortDuplexSpeed[] ALL = {
        AUTO, HALF_10, FULL_10, HALF_100, FULL_100, HALF_1000, FULL_1000
    };

    private EthernetPortDuplexSpeed(oU same)
    {
        super(same.toString(), same.duplex, same.speed);
    }

    private static EthernetPortDuplexSpeed of(oU same)
    {
        return new EthernetPortDuplexSpeed(same);
    }

    /**
     * The choice for the duplex and speed levels, as oU.fromDuplexAndSpeed finds it: AUTO when
     * either level is 0; throws IllegalArgumentException for unsupported levels.
     */
    public static EthernetPortDuplexSpeed fromDuplexAndSpeed(int duplex, int speed)
    {
        oU found = oU.fromDuplexAndSpeed(duplex, speed);
        for (int i = 0; i < ALL.length; i++)
            if (ALL[i].duplex == found.duplex && ALL[i].speed == found.speed)
                return ALL[i];
        throw new IllegalArgumentException(found.toString());
    }
}
