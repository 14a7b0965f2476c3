package unnamed;

/**
 * The unit a radio card belongs to, as the card's sensors see it: the unit's alarm definitions and
 * the card's position; a change of the alarm definitions, the unit's naming or the unit at the far
 * end is a change of the unit. StandardUnit and ExtendedUnit number their objects the standard and
 * the extended way.
 */
public abstract class UnitModel extends ViewLifecycleAdapter implements RemotePeripheral
{
    private final String name;
    private final CompositeView alarms;
    private final ComponentIcon position;
    private final Selectable node;

    protected UnitModel(String name, CompositeView alarms, Naming naming, RemoteUnit remote, ComponentIcon position,
            Selectable node, Context settings)
    {
        super(settings);
        this.name = name;
        this.alarms = alarms;
        this.position = position;
        this.node = node;
        ChangeListener4[] parts = { alarms, naming, remote };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    public final String getName()
    {
        return name;
    }

    public final CompositeView getAlarmView()
    {
        return alarms;
    }

    public final ComponentIcon getPosition()
    {
        return position;
    }

    public final Selectable getNode()
    {
        return node;
    }
}
