/*
 * Polls a table with name, transmit and receive capacity, and transmit and receive modulation
 * columns through a StreamController, and turns each row into a DestinationKey for the base class.
 * The controller calls triggerLoad, which rebuilds the entry list only while the controller is
 * running and then publishes a copy through setEntries. Rows whose name matches no known
 * component, or whose values fail to convert, are skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatusListController extends StatusListBase {
    public StatusListController(final Described description,
            final TableRegistry permissionChecker,
            final NodeSource nodeMap,
            final Layer2Controller layer2Controller) {
        super(description, layer2Controller);
        // These five attributes are the columns requested. Each row is later read back by
        // attribute, not by position.
        this.controller = new StreamController(permissionChecker, nodeMap, new NamedItem2[] {
                Attributes.ENTRY_NAME,
                Attributes.TX_CAPACITY, Attributes.RX_CAPACITY, Attributes.TX_MODULATION, Attributes.RX_MODULATION}, new Callback() {
            public final void run() {
                StatusListController.triggerLoad(StatusListController.this);
            }
        });
    }
    public final void refreshRow(final int index) {
        // The index is not used. The call only passes the current priority field on to the
        // controller.
        this.controller.setPriority(this.priority);
    }
    public final void setAutoRefresh(final boolean autoRefresh) {
        // The auto-refresh flag is stored in the controller's compact field.
        this.controller.compact = autoRefresh;
    }
    public final void start() {
        this.controller.start();
    }
    public final void stop() {
        this.controller.stop();
    }
    private void loadEntries() {
        // A callback that arrives after stop leaves the list unchanged.
        if (!this.controller.isRunning()) {
            return;
        }
        this.entries.clear();
        for (int i = 0; i < this.controller.getCount(); ++i) {
            ComponentIcon component;
            ModemCapacity capacity_tx;
            ModemCapacity capacity_rx;
            Modulation modulation_tx;
            Modulation modulation_rx;
            try {
                // The name bytes are decoded with the platform's default charset and then
                // canonicalized before the component lookup.
                final String rawName = new String(((ByteBlock) this.controller.getItem(i,
                        Attributes.ENTRY_NAME)).bytes);
                final String name = ProtectionContext.canonicalize(rawName);
                // A row with no matching component is dropped without output. A conversion failure
                // below prints a stack trace before its row is skipped.
                if ((component = this.findComponent(name)) == null) {
                    continue;
                }
                capacity_tx = ModemCapacity
                        .forValue(((Number) this.controller.getItem(i,
                                Attributes.TX_CAPACITY)).intValue());
                capacity_rx = ModemCapacity
                        .forValue(((Number) this.controller.getItem(i,
                                Attributes.RX_CAPACITY)).intValue());
                modulation_tx = Modulation
                        .fromIndex(((Number) this.controller.getItem(i,
                                Attributes.TX_MODULATION)).intValue());
                modulation_rx = Modulation
                        .fromIndex(((Number) this.controller.getItem(i,
                                Attributes.RX_MODULATION)).intValue());
            }
            catch (final Exception ex) {
                ex.printStackTrace();
                continue;
            }
            this.entries.add(new DestinationKey(component,
                    true,
                    capacity_tx,
                    modulation_tx,
                    capacity_rx,
                    modulation_rx));
        }
        this.publishEntries();
    }
    private void publishEntries() {
        List entries;
        // The copy is made while holding this object's lock, and the array is built from that
        // copy.
        synchronized (this) {
            entries = new ArrayList(this.entries);
        }
        this.setEntries((DestinationKey[]) entries
                .toArray(new DestinationKey[0]));
    }
    private final StreamController controller;
    private final List entries = new ArrayList();
    /**
     * Lets the anonymous callback built in the constructor reach the private loadEntries.
     */
    public static void triggerLoad(final StatusListController listController) {
        listController.loadEntries();
    }
}
