/*
 * Coded enumeration of the four protection locking path modes, looked up by code through
 * fromValue.
 */
package unnamed;

/**
 * Protection locking path modes.
 */
public class ProtectionMode extends CodedEnum
{
    public static final EnumKey lockingPath = new EnumKey( "Protection locking path", ProtectionMode.class);

    public static final ProtectionMode OFF = new ProtectionMode( "Off (Auto)", 0);
    public static final ProtectionMode PRIMARY = new ProtectionMode( "Primary", 1);
    public static final ProtectionMode SECONDARY = new ProtectionMode( "Secondary", 2);
    public static final ProtectionMode PRIMARY_AND_SECONDARY = new ProtectionMode( "Primary and Secondary", 3);

    private ProtectionMode( String sLabel, int iCode)
    {
        super( sLabel, iCode);
    }

    public static ProtectionMode fromValue( int iValue)
    {
        return( (ProtectionMode)forCode( ProtectionMode.class, iValue));
    }

    public static Object[] selectableValues()
    {
        // Only PRIMARY and SECONDARY are offered for selection; OFF and PRIMARY_AND_SECONDARY are
        // left out.
        return( new Object[] { PRIMARY, SECONDARY });
    }
}
