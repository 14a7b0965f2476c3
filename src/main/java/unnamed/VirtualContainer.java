package unnamed;

/**
 * An enumeration of the different VC types.
 */
public class VirtualContainer
{
    /**
     * Defines a unique code for the type of virtual container.
     */
    public int code;

    private String label;

    /**
     * Static constant VC4Type.
     */
    public static final VirtualContainer VC4_TYPE = new VirtualContainer( "VC4", 1 );

    /**
     * Static constant VC3Type.
     */
    public static final VirtualContainer VC3_TYPE = new VirtualContainer( "VC3", 2 );


    /**
     * The label must not be null and the code must not be negative. Only the constants below are
     * ever created.
     */
    private VirtualContainer( final String label, final int code )
    {
        assert label != null;
        assert code >= 0;
        this.label = label;
        this.code = code;
    }


    public String toString()
        {return label;}


    /**
     * Maps 1 to VC4 and 2 to VC3. Any other code throws IllegalArgumentException.
     */
    public static VirtualContainer fromCode( final int code )
    {
        switch( code )
        {
            case 1: return VC4_TYPE;
            case 2: return VC3_TYPE;
            default: throw new IllegalArgumentException();
        }
    }
}
