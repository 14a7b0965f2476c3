package unnamed;

/**
 * A closed set of roles. The private constructor allows only these constants, so comparing by
 * identity works. toString gives the display label.
 */
public class NetworkRole {

    private NetworkRole(String label) {
        assert label != null;
        this.label = label;
    }


    public String toString() {
        return this.label;
    }

    public static final NetworkRole TERMINAL = new NetworkRole("Terminal");
    public static final NetworkRole LOCAL_ONLY = new NetworkRole("Local only");
    public static final NetworkRole PRIMARY = new NetworkRole("Primary");
    public static final NetworkRole SECONDARY = new NetworkRole("Secondary");
    public static final NetworkRole PROTECTION = new NetworkRole("Protection");
    public static final NetworkRole SUPER_PROTECTION = new NetworkRole("SuperProtection");
    /**
     * The node whose controller card runs the terminal (its clock source, for one): the
     * terminal's own scope.
     */
    public static final NetworkRole NODE = TERMINAL;
    /** The role circuits views take a node's ring connections under: the node's own scope. */
    public static final NetworkRole CONNECTIONS = LOCAL_ONLY;
    /** The role views take the terminal's configuration under: the terminal's scope. */
    public static final NetworkRole CONFIGURATION = TERMINAL;

    private final String label;

}
