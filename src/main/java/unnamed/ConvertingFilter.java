package unnamed;

/**
 * A value seen through a Converter (see ConvertedFilter).
 */
public final class ConvertingFilter extends ConvertedFilter
{
    public ConvertingFilter(ValueFilter source, Converter converter)
    {
        super(source, converter);
    }
}
