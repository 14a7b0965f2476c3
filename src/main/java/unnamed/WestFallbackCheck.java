/*
 * Answers true whenever the panel's current west fallback is anything other than DOWN, and reads
 * the panel again on each call.
 */
package unnamed;

public final class WestFallbackCheck implements BooleanCheck
{
    public WestFallbackCheck(RingPanel panel)
    {
        this.ringPanel = panel;
    }

    public final boolean check()
    {
        return RingPanel.getWestFallback(ringPanel) != LinkState.DOWN;
    }

    private final RingPanel ringPanel;
}
