package unnamed;

/**
 * The facing of an object: line facing or radio facing.
 */
public class Facing
{
    /**
     * Codes 1 and 2 are the only ones fromValue accepts.
     */
    public final static Facing LINE_FACING = new Facing( "Line Facing", 1 );
    public final static Facing RADIO_FACING = new Facing( "Radio Facing", 2 );

    private String label;
    public int value;


    /**
     * Creates an instance with the given label.
     *
     * @param   text The label.
     * @param   value The numeric value.
     */
    private
    Facing
        (
        String  text,
        int     value
        )
    {
        // These checks run only when assertions are enabled.
        assert( text != null );
        assert( value >= 0 );

        label = text;
        this.value = value;
    }


    public String
        toString()
    {
        return label;
    }

    /**
     * Any value other than 1 or 2 throws IllegalArgumentException.
     */
    public static Facing fromValue(int value)
    {
        switch (value)
        {
            case 1:
                return LINE_FACING;
            case 2:
                return RADIO_FACING;
            default:
                throw new IllegalArgumentException();
        }
    }
}

// end of Facing.java
