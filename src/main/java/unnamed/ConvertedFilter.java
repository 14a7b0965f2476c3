package unnamed;

/**
 * A value seen through a Converter: reads give the source's value decoded, writes hand the
 * source the value encoded. The value is there while the source's value is there and decodes;
 * whoever watches it watches the source.
 */
public class ConvertedFilter extends SwitchableView implements ValueFilter
{
    private final ValueFilter source;
    private final Converter converter;

    public ConvertedFilter(ValueFilter source, Converter converter)
    {
        super(source);
        Checks.requireNonNull(source, converter);
        this.source = source;
        this.converter = converter;
    }

    /** The decoded value, or null while the source has none or it does not decode. */
    public final Object getValue()
    {
        if (!source.isEnabled())
            return null;
        try
        {
            return converter.decode(source.getValue());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public final boolean accepts(Object value)
    {
        return source.accepts(converter.encode(value));
    }

    public final boolean isEnabled()
    {
        return getValue() != null;
    }
}
