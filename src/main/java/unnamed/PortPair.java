package unnamed;

/**
 * The port configuration and port state of both sides of a protected pair. A change of either
 * side's configuration is a change of the pair.
 */
public final class PortPair extends ViewLifecycleAdapter
{
    private final PortConfig primaryConfig;
    private final PortConfig secondaryConfig;
    private final PortState primaryState;
    private final PortState secondaryState;

    public PortPair(PortConfig primaryConfig, PortConfig secondaryConfig, PortState primaryState,
            PortState secondaryState, Described described)
    {
        super(described);
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        if (primaryConfig != null)
            addListener(primaryConfig);
        if (secondaryConfig != null)
            addListener(secondaryConfig);
    }

    public final PortConfig getConfig(boolean primarySide)
    {
        return primarySide ? primaryConfig : secondaryConfig;
    }

    public final PortState getState(boolean primarySide)
    {
        return primarySide ? primaryState : secondaryState;
    }
}
