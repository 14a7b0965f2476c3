package unnamed;

/**
 * Converts a string value by returning it unchanged.
 */
public final class ObjectConverter implements ProductFactory
{

    /**
     * The type is ignored, and a null value comes back as null.
     */
    public final Object toObject( final InterfaceType type, final String value )
    {
        return value;
    }


}
