/*
 * Describes a device component that creates change listeners for a key and network role, accepts a
 * RingSettings visitor, and reports its names, key, group, enabled and ready state, and connection
 * counts by type.
 */
package unnamed;

public interface DeviceInterface
{
    ChangeListener4 create( Keys all, NetworkRole role, boolean incrementalDownload );

    void visit( RingSettings visitor );

    String getName();

    String getDescription();

    ComponentIcon getStartSubject();

    ComponentIcon getEndSubject();

    String getKey();

    String getGroup();

    boolean isEnabled();

    int indexOf( ConnectionType connectionType );

    boolean isReady();

    int countOf( ConnectionType connectionType );

    ProtectionType getListener();

    StatSource getInfo();
}
