package unnamed;

/**
 * A yes/no object of one instance (a bin's invalid or inaccurate flag …), a FlagValue made with
 * its first value and whether it is taken as read.
 */
public class FlagEntry extends FlagValue
{
    /**
     * @param initial the value until the terminal's is read
     * @param active whether the value is taken as read (see setActive)
     * @param editable ignored
     */
    public FlagEntry(String name, NamedItem2 type, ObjectInstance owner, boolean initial, boolean active,
            boolean editable)
    {
        super(name, type, owner, initial);
        setActive(active);
    }

    public final boolean getValue()
    {
        return isSet();
    }
}
