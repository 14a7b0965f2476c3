package unnamed;

/** A whole-number parameter of one object at one number instance (e.g. a history's last change index). */
public final class ValueSpec extends BoundedIntParam
{
    public ValueSpec(String name, NamedItem2 object, IntValue instance)
    {
        super(name, object, new ObjectInstance(instance));
    }
}
