package unnamed;

/**
 * A decimal value below the minimum of its model; the model keeps its earlier value.
 */
public final class ValueTooSmallException extends RangeException
{
    public ValueTooSmallException(String message)
    {
        super(message);
    }
}
