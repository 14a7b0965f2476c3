package unnamed;

/**
 * Extends the raw Comparable, so implementations define a natural order over managed objects.
 */
public interface ManagedObject extends Comparable
{
    public abstract CircuitType getEntry();

    public abstract Node3[] getEntries();

    public abstract Node3 findEntry(Column column);

    public abstract ProtectionType[] getDefinitions();
}
