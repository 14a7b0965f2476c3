package unnamed;

/**
 * The directions a tributary is monitored in, under another name (see TributaryDirection).
 */
public final class MonitorDirection
{
    public static final TributaryDirection BUS_FACING = TributaryDirection.BUS_FACING;
    public static final TributaryDirection LINE_FACING = TributaryDirection.LINE_FACING;

    private MonitorDirection()
    {
    }
}
