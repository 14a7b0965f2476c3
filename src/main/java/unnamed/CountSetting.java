package unnamed;

/**
 * The CountSetting class is instantiated within PortSettings.put. The CountSetting class
 * keeps track of the count and enabled flag.
 */

public final class CountSetting {
    /**
     * Both fields are mutable. PortSettings.put stores a new CountSetting each time.
     */
    public boolean enabled;
    public int count;
    public CountSetting(int count, boolean flag) {
        this.count = count;
        enabled = flag;
    }
}
