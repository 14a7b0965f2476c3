/*
 * Asks the given RingPanel, on each call, whether its west side is reachable with the states it
 * currently holds.
 */
package unnamed;

public final class WestReachableCheck implements BooleanCheck
{
    public WestReachableCheck(RingPanel ring)
    {
        this.ringPanel = ring;
    }

    public final boolean check()
    {
        return RingPanel.isWestReachable(ringPanel);
    }

    private final RingPanel ringPanel;
}
