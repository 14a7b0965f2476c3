package unnamed;

/**
 * The ethernet port state.
 */
public class PortState extends CodedEnum
{
    /**
     * Declared before the instances so it exists when the static initializer builds them.
     */
    public static final EnumKey portStateType = new EnumKey( "ethernet port state", PortState.class );
    public static final PortState DISABLED = new PortState( "Disabled", 0 );
    public static final PortState FORWARDING;
    public static final PortState FORWARDING_TO_ROOT;

    /**
     * Instances are created in code order 0 to 5. Forwarding to root uses code -1, which falls
     * outside that range.
     */
    static
    {
        // states without a field of their own are looked up by code
        new PortState( "Blocking", 1 );
        new PortState( "Learning", 2 );
        FORWARDING = new PortState( "Forwarding", 3 );
        new PortState( "Listening", 4 );
        new PortState( "Broken", 5 );
        FORWARDING_TO_ROOT = new PortState( "Forwarding to root", -1 );
    }


    /**
     * Creates an instance with the given description and associated code.
     *
     * @param   xtra    The description text.
     * @param   code    The code.
     */
    public
    PortState
        (
        String  xtra,
        int     code
        )
    {
        super( xtra, code );
    }


    /**
     * Retrieves the instance associated with the given code number.
     *
     * @param   code    A code number.
     *
     * @return The found instance.
     */
    public static
    PortState
    fromValue
        (
        int code
        )
    {
        // The result of the generic code lookup is cast to PortState.
        return (PortState)forCode( PortState.class, code );
    }
}

// end of PortState.java
