package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A node known by its name alone: the owner of a circuit end that stands for no module of the
 * terminal (the row a view shows for a position it has no circuit end for).
 */
public final class NamedLabel implements Displayable2
{
    private final String name;

    public NamedLabel(String name)
    {
        Checks.requireNonNull(name);
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public final String describe()
    {
        return name;
    }

    public final Context3 getContext()
    {
        return ProtectionContext.TERMINAL;
    }

    public final ProbeStatus getStatus()
    {
        return ProbeStatus.GHOSTED;
    }

    public final Set getAssociations()
    {
        return Collections.EMPTY_SET;
    }

    public final StatSource getStatSource()
    {
        return StatSource.NONE;
    }

    public final Circuit[] getCircuits()
    {
        return new Circuit[0];
    }

    public final Circuit getCircuit(ConnectionType type)
    {
        return null;
    }

    public final ComponentIcon getIcon()
    {
        return null;
    }

    public final ProtectionType getProtectionType()
    {
        return ProtectionType.NON_PROTECTED;
    }

    public final CardType getCardType()
    {
        return CardType.NONE;
    }

    public final String toString()
    {
        return name;
    }
}
