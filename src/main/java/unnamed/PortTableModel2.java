/*
 * Swing table model with two fixed rows that summarises one pole's connections from a
 * ConnectionRegistry. Columns show requested and configured rates, a channel label, channel and
 * radio port ranges, and a licensed flag. Where the licensed flag sits depends on the licensing
 * state: at 3 (4 columns) when licensed, at 5 (6 columns) otherwise. Port ranges are recomputed on
 * every read by scanning the registry. The model registers its change listener with the registry
 * when its first table listener arrives and removes it when the last one leaves.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class PortTableModel2 implements TableModel, PortProvider {
    private final Collection listeners;
    private final ConnectionRegistry registry;
    private final Circuit pole;
    private final LicenseState licensing;
    private final ValueChangeListener2 changeListener;
    public static Class integerClass;
    public static Class licenseStatusClass;
    public static Class stringClass;

    public PortTableModel2(ConnectionRegistry registry, Circuit pole, LicenseState licensing) {
        listeners = new ArrayList();
        // Any registry change triggers a full table refresh.
        changeListener = new ValueChangeListener2() {
            public final void onValueChanged(ChangeEvent3 event) {
                fireTableChanged();
            }
        };
        this.registry = registry;
        this.pole = pole;
        this.licensing = licensing;
    }

    /**
     * The loop's update clause sends the event right after each next() assignment, so every
     * listener gets one UPDATE event for rows 0 to 1 and all columns (column -1).
     */
    public final void fireTableChanged() {
        TableModelListener listener;

        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listener
           .tableChanged(new TableModelEvent(this, 0, getRowCount() - 1, -1, 0)))
            listener = (TableModelListener) iterator.next();

    }

    public final int getColumnCount() {
        // When licensed, the Licensed column takes slot 3, so only the requested, configured,
        // channel and Licensed columns appear.
        return licensing.isLicensed() ? 4 : 6;
    }

    public final int getRowCount() {
        return 2;
    }

    public final boolean isCellEditable(int row, int column) {
        // Only the requested-rate column accepts edits; see setValueAt.
        return 0 == column ? true : false;
    }

    public final Class getColumnClass(int column) {
        // Class lookups are cached in the static fields after the first call.
        if (0 == column || 1 == column)
            return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
        if (licensedColumn() == column)
            return licenseStatusClass == null ? (licenseStatusClass = classForName("unnamed.LicenseStatus")) : licenseStatusClass;
        else
            return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
    }

    public final Object getValueAt(int row, int column) {
        // The licensed column is tested before the switch, so it overrides case 3 when licensed
        // and case 5 otherwise.
        if (column == licensedColumn())
            return channelAt(row);
        switch (column) {
            case 0:
                return new BigDecimal((double) licensing.getRequested(row));

            case 1:
                return new BigDecimal((double) licensing.getConfigured(row));

            case 2:
                // Row 0 is "Channel C1" and row 1 is "Channel C2".
                return row != 0 ? "Channel C2" : "Channel C1";

            case 3:
                // Both range cases read the opposite port, since portValue takes the pole's own
                // port only for column 3; passing 2 here also turns on the second-row offset in
                // portRangeText.
                return portRangeText(row, 2);

            case 4:
                return portRangeText(row, 5);
        }
        // Returned for any column the switch does not handle.
        return "NYI";
    }

    private int licensedColumn() {
        return licensing.isLicensed() ? 3 : 5;
    }

    private Object channelAt(int row) {
        return !licensing.isLicensedAt(row) ? LicenseStatus.NO : LicenseStatus.YES;
    }

    /**
     * If no connection applies to the row, min stays Integer.MAX_VALUE and max stays
     * Integer.MIN_VALUE, so min > max and the text is "None". For example, ports 3 to 7 give
     * "Ports 3 to 7", and a single port 4 gives "Port 4".
     */
    private String portRangeText(int row, int column) {
        int offset = 0;
        int min = minPort(row, column);
        int max = maxPort(row, column);
        // Channel ports of the second row are shown relative to the first row's highest port
        if (2 == column && row == 1) {
            int firstRowMax = maxPort(0, column);
            // 0x80000000 and 0x7fffffff are Integer.MIN_VALUE and MAX_VALUE, the "no ports"
            // sentinels. For example, if row 0's highest port is 8 and row 1 spans 9 to 12, row 1
            // shows "Ports 1 to 4".
            if (firstRowMax != 0x80000000 && firstRowMax != 0x7fffffff)
                offset = -firstRowMax;
        }
        if (min > max)
            return "None";
        if (min == max)
            return (new StringBuffer()).append("Port ").append(min + offset).toString();
        else
            return (new StringBuffer()).append("Ports ").append(offset + min).append(" to ").append(offset + max)
                   .toString();
    }

    /**
     * Starts from Integer.MAX_VALUE and keeps the smallest port among the connections that apply
     * to the row; maxPort mirrors this from Integer.MIN_VALUE.
     */
    private int minPort(int row, int column) {
        Connection connections[] = registry.connectionsOf(pole);
        int min = 0x7fffffff;
        for (int i = 0; i < connections.length; i++) {
            Connection connection = connections[i];
            if (appliesTo(connection, row))
                min = Math.min(portValue(connection, column), min);
        }

        return min;
    }

    /**
     * Column 3 reads the port on this pole; every other column reads the port on the far side.
     */
    private int portValue(Connection connection, int column) {
        return column != 3 ? connection.getOppositePort(pole) : connection.getPort(pole);
    }

    /**
     * Row membership depends only on the connection's port at this pole, whichever column is being
     * shown.
     */
    private boolean appliesTo(Connection connection, int row) {
        int port = connection.getPort(pole);
        return licensing.covers(row, port);
    }

    private int maxPort(int row, int column) {
        Connection connections[] = registry.connectionsOf(pole);
        int max = 0x80000000;
        for (int i = 0; i < connections.length; i++) {
            Connection connection = connections[i];
            if (appliesTo(connection, row))
                max = Math.max(portValue(connection, column), max);
        }

        return max;
    }

    /**
     * The value must be a Number, since the cast is not guarded. Null is ignored, and an
     * IllegalArgumentException from licensing is swallowed, so a rejected edit just returns.
     */
    public final void setValueAt(Object value, int row, int column) {
        if (column == 0)
            try {
                if (value != null)
                    licensing.setRequested(row, ((Number) value).intValue());
            } catch (IllegalArgumentException ignored) {
                return;
            }
    }

    public final String getColumnName(int column) {
        String name;
        // Same column order as getValueAt, with the licensed slot checked first.
        if (column == licensedColumn())
            return "Licensed";
        switch (column) {
            case 0:
                name = "Requested Mbps";
                break;

            case 1:
                name = "Configured Mbps";
                break;

            case 2:
                name = "Channel";
                break;

            case 3:
                name = "Channel Port";
                break;

            case 4:
                name = "Radio Port";
                break;

            default:
                name = "NYI";
                break;
        }
        return name;
    }

    public final void addTableModelListener(TableModelListener listener) {
        listeners.add(listener);
        // The registry hook is added only on the first listener, so the registry holds at most one
        // reference to this model.
        if (listeners.size() == 1)
            registry.onItemAdded(changeListener);
    }

    public final void removeTableModelListener(TableModelListener listener) {
        listeners.remove(listener);
        // Runs whenever the list is empty after a removal, including when the listener was never
        // registered.
        if (listeners.size() == 0)
            registry.onItemRemoved(changeListener);
    }

    public final boolean isPortEnabled(int row) {
        return false;
    }

    public final CellKind getPort(int row) {
        return null;
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the original as its
     * cause.
     */
    private static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return clazz;
    }
}
