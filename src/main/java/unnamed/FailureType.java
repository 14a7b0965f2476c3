/*
 * Fixed modem failure reasons, each with display text and a severity. The private constructor
 * keeps instances to the constants declared here, and compareTo orders them by severity.
 */
package unnamed;

/**
 * The reason for the modem failure
 */
public class FailureType implements Comparable {

    // Variables
    private final String    description;
    private final int       severity;

    // Constructor
    private FailureType( String desc, int sev ) {
        assert desc != null;
        this.severity    = sev;
        this.description = desc;
    }



    final public static FailureType BUS_INCOMPATIBILITY = new FailureType( "Bus Incompatiblity",        0 );
    final public static FailureType CIRCUIT_FAILURE     = new FailureType( "Circuit Failure",            1 );
    final public static FailureType OBSOLETE_PROFILE    = new FailureType( "Obsolete Modem Profile",     2 );


    public String toString() { return description; }



    public int compareTo( Object obj ) {

        // Any object that is not a FailureType, null included, compares as less than this one.
        if ( ! ( obj instanceof FailureType ) ) {
            return 1;
        }

        FailureType ft = (FailureType)obj;
        return severity - ft.severity;
    }

}
