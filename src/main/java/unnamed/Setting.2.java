package unnamed;

/**
 * The Setting class is instantiated within PortSettings.put. The Setting class
 * keeps track of the count and enabled flag.
 */

public final class Setting {
    /**
     * Both fields are mutable. PortSettings.put stores a new Setting each time.
     */
    public boolean enabled;
    public int count;
    public Setting(int count, boolean flag) {
        this.count = count;
        enabled = flag;
    }
}
