/*
 * Swing panel that draws connections between circuits placed on it. Callers register each
 * circuit's position with addConnectable, then pass the connection list to setConnections.
 * rebuildLayout gives a fresh ConnectionRenderer only the connections whose ends are both
 * registered, lays it out in the panel's current bounds and puts its component in the centre.
 * Selection goes through the shared EnableGroups, which enables only connections touching chosen
 * circuits. A PopupMouseListener shows popupItems.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

public class ConnectablePanel extends JPanel {
    /**
     * Keyed by Circuit; the values are the anonymous placement objects from addConnectable, handed
     * to the renderer untyped.
     */
    private final Map connectionInfos = new HashMap();
    private Bundle2[] connections = new Bundle2[0];
    private MouseAdapter popupListener;
    private final EnableGroups layout;
    public List popupItems;
    private final boolean editable;

    public ConnectablePanel(final boolean editable) {
        super(new BorderLayout());
        this.layout = new EnableGroups();
        this.popupItems = new ArrayList();
        this.popupListener = new PopupMouseListener(this);
        this.addMouseListener(this.popupListener);
        // Cursor type 12 is Cursor.HAND_CURSOR.
        this.setCursor(Cursor.getPredefinedCursor(12));
        this.editable = editable;
    }

    public final void selectByUnits(final Circuit[] array) {
        // A connection is selected when either of its ends is among the given circuits; the set
        // makes duplicates harmless.
        final Set set = new HashSet(Arrays.asList(array));
        final ArrayList list = new ArrayList();
        for (int i = 0; i < this.connections.length; ++i) {
            final Bundle2 bundle2 = this.connections[i];
            if (set.contains(bundle2.getFromEnd()) || set.contains(bundle2.getToEnd())) {
                list.add(bundle2);
            }
        }
        this.layout.setEnabledFor((Bundle2[])list.toArray(new Bundle2[list.size()]));
        this.repaint();
    }

    public final void clearSelection() {
        this.layout.enableAll();
        this.repaint();
    }

    public final void clearConnectables() {
        // Only forgets placements; the panel keeps showing its components until the next refresh.
        this.connectionInfos.clear();
    }

    public final void addConnectable(final Circuit key, final boolean b, final int n, final int n2) {
        // Each circuit is registered once; with assertions off, a repeat replaces the earlier
        // entry.
        assert !this.connectionInfos.containsKey(key) : "Can't add connectable " + key + " as it has already been added! " + this.connectionInfos.keySet();
        // Placement of the connectable; middle is the centre of its span.
        this.connectionInfos.put(key, new Object() {
            public final boolean enabled = b;
            public final int start = n;
            public final int end = n2;
            // Integer division; e.g. 3 and 8 give 5.
            public final int middle = (n + n2) / 2;
        });
    }

    public final void refresh() {
        // connections starts as an empty array, so this is false only after setConnections(null).
        if (this.connections != null) {
            this.rebuildLayout();
        }
    }

    private void rebuildLayout() {
        this.removeAll();
        final Rectangle bounds = this.getBounds();
        final ConnectionRenderer connectionRenderer = new ConnectionRenderer(this.layout, this.popupListener, this.editable);
        for (int i = 0; i < this.connections.length; ++i) {
            final Bundle2 bundle2 = this.connections[i];
            final Circuit key = bundle2.getFromEnd();
            final Circuit key2 = bundle2.getToEnd();
            final Object value = this.connectionInfos.get(key);
            final Object value2 = this.connectionInfos.get(key2);
            // Connections with an unregistered end are left out of the drawing.
            if (value != null && value2 != null) {
                connectionRenderer.addConnection(bundle2, value, value2);
            }
        }
        connectionRenderer.layoutIn(bounds);
        this.add(connectionRenderer.component, "Center");
    }

    public final void setConnections(final Bundle2[] connections) {
        this.connections = connections;
        this.refresh();
    }

    /**
     * Static accessor that PopupMouseListener uses to read the menu items.
     */
    public static List getPopupItems(final ConnectablePanel connectablePanel) {
        return connectablePanel.popupItems;
    }
}
