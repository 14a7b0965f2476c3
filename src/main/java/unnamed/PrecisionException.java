package unnamed;

/**
 * A decimal value with more decimal places than its model's scale; the model keeps its earlier
 * value.
 */
public class PrecisionException extends IllegalArgumentException
{
    public PrecisionException(String message)
    {
        super(message);
    }
}
