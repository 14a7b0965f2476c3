package unnamed;

/**
 * The system identity of a radio card, made of its line and hub boards' identities: the serial
 * numbers of both, known once both boards are read. A change of a board is a change of the id.
 */
public final class SystemId extends ViewLifecycleAdapter
{
    private final LineBoardData line;
    private final HubBoardData hub;

    public SystemId(LineBoardData line, HubBoardData hub, Context settings)
    {
        super(settings);
        Checks.requireNonNull(line, hub);
        this.line = line;
        this.hub = hub;
        bind(line);
        bind(hub);
        addListener(line);
        addListener(hub);
    }

    /** "line serial/hub serial", or null until both boards are read. */
    public final String getId()
    {
        String a = line.getSerialNumber();
        String b = hub.getSerialNumber();
        return a == null || b == null ? null : a + "/" + b;
    }
}
