package unnamed;

/**
 * A decimal value above the maximum of its model; the model keeps its earlier value.
 */
public final class ValueTooLargeException extends RangeException
{
    public ValueTooLargeException(String message)
    {
        super(message);
    }
}
