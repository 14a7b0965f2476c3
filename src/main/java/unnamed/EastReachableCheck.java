/*
 * Asks the given RingPanel, on each call, whether its east side is reachable with the states it
 * currently holds.
 */
package unnamed;

public final class EastReachableCheck implements BooleanCheck
{
    public EastReachableCheck(RingPanel ring)
    {
        this.ringPanel = ring;
    }

    public final boolean check()
    {
        return RingPanel.isEastReachable(ringPanel);
    }

    private final RingPanel ringPanel;
}
