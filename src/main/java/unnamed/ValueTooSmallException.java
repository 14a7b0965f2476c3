package unnamed;

/**
 * A decimal value below the minimum of its model; the model keeps its earlier value.
 */
public final class ValueTooSmallException extends IllegalArgumentException
{
    public ValueTooSmallException(String message)
    {
        super(message);
    }
}
