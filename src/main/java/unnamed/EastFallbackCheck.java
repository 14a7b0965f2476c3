/*
 * Answers true whenever the panel's current east fallback is anything other than DOWN, and reads
 * the panel again on each call.
 */
package unnamed;

public final class EastFallbackCheck implements BooleanCheck
{
    public EastFallbackCheck(RingPanel panel)
    {
        this.ringPanel = panel;
    }

    public final boolean check()
    {
        return RingPanel.getEastFallback(ringPanel) != LinkState.DOWN;
    }

    private final RingPanel ringPanel;
}
