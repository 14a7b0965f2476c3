package unnamed;

/**
 * Maps the int codes of one CodedEnum class to its constants and back. Subclasses may override
 * lookup to map some codes differently (for example code 0 to an "Unknown" constant); callers
 * catch InvalidCodeException for a code that has no constant.
 */
public class EnumKey
{
    /** The name of the enumerated setting, for messages. */
    public final String name;
    /** The CodedEnum class whose constants this key maps. */
    public final Class enumClass;

    public EnumKey(String name, Class enumClass)
    {
        Checks.requireNonNull(name, enumClass);
        this.name = name;
        this.enumClass = enumClass;
    }

    /**
     * Returns the constant of enumClass registered under the code.
     */
    public CodedEnum lookup(int code) throws InvalidCodeException
    {
        try
        {
            return CodedEnum.forCode(enumClass, code);
        }
        catch (IllegalArgumentException e)
        {
            throw new InvalidCodeException("Unknown code " + code + " for " + name);
        }
    }

    /** Every constant of enumClass, in the order they were made. */
    public CodedEnum[] getAll()
    {
        return CodedEnum.sortedValues(enumClass);
    }

    /** Returns the constant whose code the item holds as its value. */
    public CodedEnum decode(CircuitDetails item) throws InvalidCodeException
    {
        return lookup(item.value);
    }
}
