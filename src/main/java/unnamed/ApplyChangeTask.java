package unnamed;

public final class ApplyChangeTask implements Callback {

    private final boolean value;
    private final Host host;

    public ApplyChangeTask(Host host, boolean value) {
        this.host = host;
        this.value = value;
    }

    /**
     * Writes the value only when the stored preference and the host flag disagree.
     */
    public final void run() {
        if(AppPreferences.isOn(Host.getPreferenceKey()) != Host.readFlag(host)) {
            Host.writeFlag(host, value);
        }
    }
}
