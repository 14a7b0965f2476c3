package unnamed;

/**
 * A byte-array object of one instance (a bin's packed data); a KJ, under the name the bin
 * factories use.
 */
public class EncodedValue extends KJ
{
    public EncodedValue(String name, NamedItem2 type, ObjectInstance owner)
    {
        super(name, type, owner);
    }
}
