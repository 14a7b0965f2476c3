package unnamed;

/** A unit that numbers its objects the extended way (event OIDs 7.4...); see UnitModel. */
public final class ExtendedUnit extends UnitModel
{
    public ExtendedUnit(String name, CompositeView alarms, Naming naming, RemoteUnit remote, ComponentIcon position,
            Selectable node, Context settings)
    {
        super(name, alarms, naming, remote, position, node, settings);
    }

    public final boolean isExtended()
    {
        return true;
    }
}
