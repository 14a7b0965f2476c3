package unnamed;

/**
 * The channels of both sides of a protected pair (their state, counters and settings), followed as
 * one model: a change of any side's part is a change of the pair. Parts a side does not give are
 * left out.
 */
public final class DualChannelModel extends ViewLifecycleAdapter
{
    private final ChangeListener4[] primary;
    private final ChangeListener4[] secondary;

    public DualChannelModel(Described described, ChannelStatus status1, ChannelCounters counters1,
            ChannelSettings settings1, ChannelStatus status2, ChannelCounters counters2,
            ChannelSettings settings2, Context identity)
    {
        super(described);
        this.primary = new ChangeListener4[] { status1, counters1, settings1 };
        this.secondary = new ChangeListener4[] { status2, counters2, settings2 };
        for (int i = 0; i < 3; i++)
        {
            if (primary[i] != null)
                addListener(primary[i]);
            if (secondary[i] != null)
                addListener(secondary[i]);
        }
    }

    public final ChannelStatus getStatus(boolean primarySide)
    {
        return (ChannelStatus) (primarySide ? primary : secondary)[0];
    }

    public final ChannelSettings getSettings(boolean primarySide)
    {
        return (ChannelSettings) (primarySide ? primary : secondary)[2];
    }
}
