package unnamed;

/**
 * The EnumKey of an option setting: maps the codes of one CodedEnum class to its constants and
 * back, exactly as EnumKey does.
 */
public class OptionDescriptor extends EnumKey
{
    public OptionDescriptor(String name, Class enumClass)
    {
        super(name, enumClass);
    }
}
