package unnamed;

import java.util.Set;

/**
 * Table data for routes; it also binds as a DataBinder and receives item changes.
 */
public interface RouteTableModel extends DataBinder, ItemChangeListener {

    String getTitle2();

    StatSource getLayout();

    ConnectionType[] getColumns();

    int indexOfColumn(ConnectionType ct);

    String formatColumn(ConnectionType ct, int value);

    ProtectionType[] getEntries();

    Set getKeys();

    boolean isEditable2();

    long getTimestamp();

    int getCount();

    /** True when the table has a column of the type. */
    default boolean supportsType(ConnectionType type) {
        return java.util.Arrays.asList(getColumns()).contains(type);
    }
}
