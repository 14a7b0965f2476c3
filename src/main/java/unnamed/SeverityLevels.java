package unnamed;

/**
 * The severity levels of a status: pending while it is being found out, normal, or fault.
 */
public final class SeverityLevels
{
    public static final SeverityKind PENDING = new SeverityKind("statusPending16.gif");
    public static final SeverityKind NORMAL = new SeverityKind("statusNormal16.gif");
    public static final SeverityKind FAULT = new SeverityKind("statusFault16.gif");

    private SeverityLevels()
    {
    }
}
