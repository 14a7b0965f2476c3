package unnamed;

/**
 * A value seen through a Converter (see ConvertedFilter): a terminal's code read as the constant
 * it stands for, through a CapacityMapper.
 */
public class MappedValue extends ConvertedFilter
{
    public MappedValue(ValueFilter source, Converter converter)
    {
        super(source, converter);
    }
}
