package unnamed;

/**
 * A yes/no object of one instance; the same as FlagEntry, under the name the day history uses.
 */
public class FlagItem extends FlagEntry
{
    public FlagItem(String name, NamedItem2 type, ObjectInstance owner, boolean initial, boolean active,
            boolean editable)
    {
        super(name, type, owner, initial, active, editable);
    }
}
