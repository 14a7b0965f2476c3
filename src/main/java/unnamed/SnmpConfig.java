package unnamed;

public final class SnmpConfig
        implements Cloneable {

    /**
     * Rejects null; the object is stored as given, not copied.
     */
    public final void setAddress(Direction address) {
        Checks.requireNonNull(address);
        this.address = address;
    }

    public final void setAuthentication(TrapMode mode) {
        Checks.requireNonNull(mode);
        this.authentication = mode;
    }

    /**
     * Cheap primitive comparisons run first; the address and mode are compared by their own
     * equals.
     */
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SnmpConfig)) return false;
        SnmpConfig cfg = (SnmpConfig) o;
        if (this.sendTraps != cfg.sendTraps) return false;
        if (this.retryCount != cfg.retryCount) return false;
        if (this.enabled != cfg.enabled) return false;
        if (this.timeout != cfg.timeout) return false;
        if (this.port != cfg.port) return false;
        if (!this.address.equals(cfg.address)) return false;
        return this.authentication.equals(cfg.authentication);
    }

    /**
     * Combines the same seven fields as equals, multiplying by 29 at each step, so configurations
     * that are equal hash the same.
     */
    public final int hashCode() {
        int result = this.address.hashCode();
        result = 29 * result + this.port;
        result = 29 * result + this.retryCount;
        result = 29 * result + this.timeout;
        result = 29 * result + (this.enabled ? 1 : 0);
        result = 29 * result + (this.sendTraps ? 1 : 0);
        result = 29 * result + this.authentication.hashCode();
        return result;
    }

    public SnmpConfig(Direction address, int port, int retryCount, int timeout,
                      boolean enabled, boolean sendTraps, TrapMode authentication) {
        Checks.requireNonNull(address, authentication);
        this.address = address;
        this.port = port;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.enabled = enabled;
        this.sendTraps = sendTraps;
        this.authentication = authentication;
    }

    public SnmpConfig() {
        // Builds a new Direction from the default's string, so new instances do not share
        // DEFAULT's address object.
        this.address = new Direction(DEFAULT.address.asString());
        this.port = DEFAULT.port;
        this.retryCount = DEFAULT.retryCount;
        this.timeout = DEFAULT.timeout;
        this.enabled = DEFAULT.enabled;
        this.sendTraps = DEFAULT.sendTraps;
        this.authentication = TrapMode.PROVISION_MODE;
    }

    /**
     * super.clone already copies each field. The reassignments keep the same values, and the
     * setters re-check them for null. The clone shares its Direction and TrapMode objects with the
     * original.
     */
    public final Object clone()
            throws CloneNotSupportedException {
        SnmpConfig cfg = (SnmpConfig) super.clone();
        cfg.setAddress(this.address);
        cfg.enabled = this.enabled;
        cfg.port = this.port;
        cfg.timeout = this.timeout;
        cfg.retryCount = this.retryCount;
        cfg.sendTraps = this.sendTraps;
        cfg.setAuthentication(this.authentication);
        return cfg;
    }

    public Direction address;
    public int port;
    public int retryCount;
    public int timeout;
    public boolean enabled;
    public boolean sendTraps;
    public TrapMode authentication;
    /**
     * Built with the seven-argument constructor, which does not read DEFAULT, so creating it
     * during class initialization does not depend on itself.
     */
    private final static SnmpConfig DEFAULT =
            new SnmpConfig(new Direction("127.0.0.1"), 162, 0, 10, true, true, TrapMode.PROVISION_MODE);

}
