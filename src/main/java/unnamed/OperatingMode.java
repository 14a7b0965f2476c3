package unnamed;

/**
 * Provides a means to enumerate the operating mode types.
 */
public class OperatingMode extends CodedEnum
{
    /**
     * The codes are 0, 1 and 2; fromIndex looks modes up by these codes.
     */
    public static final OperatingMode INVALID = new OperatingMode("Invalid", 0);
    
    public static final OperatingMode DYNAMIC = new OperatingMode("Dynamic", 1);
    
    public static final OperatingMode STATIC = new OperatingMode("Static", 2);  
    
    /**
     * @param name the display name
     * @param code the numeric code
     */
    public OperatingMode(String name, int code)
    {
        super(name, code);
    }
    
    /**
     * Returns the values for this coded enumeration.
     *
     * @return the values.
     */
    public static OperatingMode[] values2()
    {
        // Returns a new array on each call, in code order.
        return new OperatingMode[] { INVALID, DYNAMIC, STATIC };
    }

    /**
     * Returns the operating mode for the corresponding index.
     * 
     * @param index the index of this enumeration.
     * 
     * @return the Operating mode for the corresponding index.
     */
    public static OperatingMode fromIndex(int index)
    {
        // The argument is matched as the numeric code, so 1 gives DYNAMIC.
        return (OperatingMode)forCode(OperatingMode.class, index);
    }
}
