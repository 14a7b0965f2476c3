package unnamed;

/**
 * The tributaries of an SDH multiplexer card that its radio link carries (TRIBUTARY_GROUP): a
 * flag a tributary, read and written by its binder (GroupListener), with the tributaries' states
 * (TRIBUTARY_VIEW), the card's multiplexing mode (MODE_VIEW) and what the card can carry in it
 * (TRIBUTARY_MAP). A change of a flag is an edit, sent with the model's other changes.
 */
public final class TributaryGroup extends ModelController
{
    private final TributaryView tributaries;
    private final ModeView mode;
    private final TributaryMap map;
    private boolean[] carried = new boolean[0];

    public TributaryGroup(Described described, TributaryView tributaries, ModeView mode, TributaryMap map)
    {
        super(described);
        Checks.requireNonNull(tributaries, mode, map);
        this.tributaries = tributaries;
        this.mode = mode;
        this.map = map;
        bind(tributaries);
        bind(mode);
        bind(map);
        addListener(tributaries);
        addListener(mode);
        addListener(map);
    }

    public final TributaryView getTributaries()
    {
        return tributaries;
    }

    /** The card's multiplexing mode. */
    public final MuxMode getMode()
    {
        return mode.getMode();
    }

    /** The traffic types the card can carry. */
    public final StatSource[] getTypes()
    {
        return map.getAllMembers();
    }

    /** The number of tributaries the flags were read for. */
    public final synchronized int getCount()
    {
        return carried.length;
    }

    public final synchronized boolean isCarried(int tributary)
    {
        return carried[tributary];
    }

    /** Carries the tributary (from 0) over the link or not: an edit. */
    public final void setCarried(int tributary, boolean carry)
    {
        synchronized (this)
        {
            if (carried[tributary] == carry)
                return;
            carried[tributary] = carry;
        }
        fireWithFlag(true);
    }

    /** The flags as read from the terminal, one a tributary. */
    public final void setRead(boolean[] flags)
    {
        synchronized (this)
        {
            carried = flags.clone();
        }
        fireStop();
    }

    /** The flags, one a tributary. */
    public final synchronized boolean[] getFlags()
    {
        return carried.clone();
    }
}
