package unnamed;

import wmt.common.sensormodels.SeverityValueInterface;

/**
 * The severity of a node: the highest severity of the node's alarms that are raised now, cleared
 * when none is. It follows the node's alarm definitions (CompositeView) and the states of its
 * alarms (AlarmController, read again every few seconds). It is shown once the definitions were
 * read, and holds a value (indeterminate until then) once the states were read too.
 */
public final class NodeSeverity extends ModelController implements SeverityValueInterface, Choice
{
    private final CompositeView definitions;
    private final AlarmController states;

    public NodeSeverity(Described described, CompositeView definitions, AlarmController states)
    {
        super(described);
        Checks.requireNonNull(definitions, states);
        this.definitions = definitions;
        this.states = states;
        addListener(definitions);
        addListener(states);
    }

    public AlarmSeverity getSeverity()
    {
        if (!isValid())
            return AlarmSeverity.indeterminate;
        AlarmSeverity highest = AlarmSeverity.cleared;
        FlowItem[] all = definitions.getAll();
        for (int i = 0; i < all.length; i++)
        {
            TrackedEntry entry = new TrackedEntry(all[i]);
            states.handle(entry);
            if (entry.hasFlag() && entry.getDescriptor().compareTo(highest) > 0)
                highest = entry.getDescriptor();
        }
        return highest;
    }

    /** True once the definitions and the states of the alarms were read. */
    public boolean isValid()
    {
        return definitions.isVisible() && !states.isDirty();
    }

    public boolean isVisible()
    {
        return definitions.isVisible();
    }

    public boolean hasValue()
    {
        return isValid();
    }

    public void applyTo(ConnectionPairVisitor visitor)
    {
        ((SeverityVisitor) visitor).applyStatus(getSeverity());
    }
}
