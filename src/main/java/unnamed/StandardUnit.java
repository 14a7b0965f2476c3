package unnamed;

/** A unit that numbers its objects the standard way (event OIDs 7.3...); see UnitModel. */
public final class StandardUnit extends UnitModel
{
    public StandardUnit(String name, CompositeView alarms, Naming naming, RemoteUnit remote, ComponentIcon position,
            Selectable node, Context settings)
    {
        super(name, alarms, naming, remote, position, node, settings);
    }

    public final boolean isExtended()
    {
        return false;
    }
}
