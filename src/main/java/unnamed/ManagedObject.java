/*
 * Declares a comparable object that exposes its StatSource, its Circuit entries, lookup by
 * ConnectionType and its ProtectionType definitions.
 */
package unnamed;

public interface ManagedObject extends Comparable
{
    public abstract StatSource getEntry();

    public abstract Circuit[] getEntries();

    public abstract Circuit findEntry(ConnectionType column);

    public abstract ProtectionType[] getDefinitions();
}
