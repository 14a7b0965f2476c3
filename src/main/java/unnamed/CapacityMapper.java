/*
 * Maps integer codes to coded enum constants and back: decode looks a Number's int value up in the
 * enum key, and encode wraps the constant's code in an ExactNumber.
 */
package unnamed;

public final class CapacityMapper implements Converter
{
    private EnumKey key;
    
    public CapacityMapper(final EnumKey enumKey) {
        this.key = enumKey;
    }
    
    @Override
    public final Object decode(final Object o) throws Exception {
        return this.key.lookup(((Number)o).intValue());
    }
    
    @Override
    public final Object encode(final Object o) {
        return new ExactNumber(((CodedEnum)o).code);
    }
}
