package unnamed;

public final class RetryPolicy {

    public final boolean enabled;
    public final boolean flagC;
    public final boolean fast;
    public final TickLevel timer;

    /**
     * Whether the chart is shown together with the chart whose ranges it frames (an overview
     * beside its detail chart); the view that lays the charts out sets it.
     */
    public boolean displayFlag;

    /**
     * The parameter order differs from the field order: fast comes first.
     */
    public RetryPolicy(boolean fast, boolean enabled, boolean flagC, TickLevel timer) {
        this.timer = timer;
        this.flagC = flagC;
        this.enabled = enabled;
        this.fast = fast;
    }

    public final boolean isNotFast() {
        if (!this.fast) {
            return true;
        }
        return false;
    }

    /**
     * Fast retries wait 0 seconds, all others 60.
     */
    public final int getDelaySeconds() {
        if (this.fast) {
            return 0;
        }
        return 60;
    }
}
