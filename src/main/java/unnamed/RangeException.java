package unnamed;

/**
 * A decimal value outside the minimum and maximum of its model; the model keeps its earlier value.
 */
public class RangeException extends IllegalArgumentException
{
    public RangeException(String message)
    {
        super(message);
    }
}
