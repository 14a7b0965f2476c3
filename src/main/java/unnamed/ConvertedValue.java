package unnamed;

/**
 * A value seen through a converter (ConvertedFilter) under the name the loopback and MAC table
 * screens use.
 */
public final class ConvertedValue extends ConvertedFilter
{
    public ConvertedValue(ValueFilter source, Converter converter)
    {
        super(source, converter);
    }
}
