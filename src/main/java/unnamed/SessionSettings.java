package unnamed;

/**
 * The settings of this run's terminal session: the address of the terminal to talk to.
 */
public final class SessionSettings {
    private static final SessionSettings instance = new SessionSettings();

    /** The terminal's address; null until one is given or chosen. */
    public Direction server;

    public static SessionSettings getInstance() {
        return instance;
    }

    public void setTarget(Direction target) {
        server = target;
    }
}
