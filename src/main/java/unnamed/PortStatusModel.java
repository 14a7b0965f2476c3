/*
 * Tracks a unit's plug-in modules and a status for each slot by polling module type, plug-in
 * status and ODU status rows. Each poll runs refresh, which seeds a warning for every known
 * position, derives a status per row, and has the collector add items for each installed module.
 * It then swaps in the new port list and state map. Listeners fire only when ports or states
 * differ from the previous refresh.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PortStatusModel extends BaseComponent implements PortStatusProvider
{
    
    private final ModuleSettings source;
    private final MetricCollector reader;
    /**
     * Polls the three attributes per row and runs refresh through its callback; its row count
     * drives refresh's loop.
     */
    private final StreamController poller;
    
    /**
     * The index argument is ignored; the poller priority follows the refresh interval.
     */
    public final void onTrigger(final int n) {
        this.poller.setPriority(this.interval);
    }
    
    /**
     * Resets the collector for the current connection mode, then gives every item it still holds a
     * warning status, so a position that no row reports keeps that warning.
     */
    private void initPendingStates() {
        this.reader.reset(this.getConnection());
        final PhysicalComponent[] items = this.reader.getItems();
        this.pendingStates.clear();
        for (int i = 0; i < items.length; ++i) {
            this.pendingStates.put(items[i].getPosition(), StatusKind.warnStatus);
        }
    }
    
    /**
     * Does nothing unless the poller is running. Rows are 0-based but slots n are 1-based; a row
     * that throws IllegalArgumentException is skipped and keeps whatever status was seeded for it.
     */
    public final void refresh() {
        if (!this.poller.isRunning()) {
            return;
        }
        this.initPendingStates();
        for (int i = 0; i < this.poller.getCount(); ++i) {
            try {
                final int n = i + 1;
                final ComponentIcon item = this.reader.createItem(this.getConnection(), n);
                final Nb plugInStatus = Nb.fromCode(((Number)this.poller.getItem(i, Attributes.PLUG_IN_STATUS)).intValue());
                PlugInType moduleType = PlugInType.fromCode(((Number)this.poller.getItem(i, Attributes.MODULE_TYPE)).intValue());
                final Dg oduStatus = Dg.fromOrdinal(((Number)this.poller.getItem(i, Attributes.ODU_STATUS)).intValue());
                // a missing plug-in has no module
                if (plugInStatus == Nb.MISSING) {
                    moduleType = PlugInType.NONE;
                }
                this.recordState(plugInStatus, oduStatus, moduleType, item);
                this.applyIfSet(moduleType, n);
            }
            catch (IllegalArgumentException ex) {}
        }
        this.syncAndNotify();
    }
    
    /**
     * Adds collector items only for a slot that holds a module.
     */
    private void applyIfSet(final PlugInType moduleType, final int n) {
        if (moduleType != PlugInType.NONE) {
            this.writeState(moduleType, n);
        }
    }
    
    /**
     * The ODU status is used only when a module is present and the plug-in status is OK; otherwise
     * the plug-in status itself is mapped to a StatusKind.
     */
    private void recordState(final Nb plugInStatus, final Dg oduStatus, final PlugInType moduleType, final ComponentIcon componentIcon) {
        this.pendingStates.put(componentIcon, StatusKind.fromSource((!moduleType.isPresent() || !isActiveMode(plugInStatus)) ? plugInStatus : oduStatus));
    }
    
    private static boolean isActiveMode(final Nb plugInStatus) {
        final boolean b = false;
        if (plugInStatus == Nb.OK) {
            return true;
        }
        return b;
    }
    
    /**
     * Any failure, including in the card type lookup, is swallowed, so that slot simply gets no
     * items.
     */
    private void writeState(final PlugInType moduleType, final int n) {
        try {
            final CardType cardType = moduleType.getCardType();
            this.reader.addItems(this.getConnection(), cardType, n);
        }
        catch (Exception ex) {}
    }
    
    /**
     * The non-short-circuit or makes both the port swap and the state commit run every time;
     * initialize runs before listeners are fired.
     */
    private void syncAndNotify() {
        final boolean b = this.portsChanged() | this.statesChanged();
        this.initialize();
        if (b) {
            this.fireDataChanged();
        }
    }
    
    /**
     * Replaces the port list with the collector's items and compares it element by element with
     * the old array.
     */
    private boolean portsChanged() {
        final PhysicalComponent[] items = this.reader.getItems();
        final PhysicalComponent[] oldPorts = this.ports;
        this.setPorts(items);
        return !Arrays.equals(items, oldPorts);
    }
    
    /**
     * Moves the current states to previous, loads the pending ones, and reports whether the two
     * maps differ.
     */
    private boolean statesChanged() {
        this.commitStates();
        for (final Map.Entry entry : (Set<Map.Entry>)this.pendingStates.entrySet()) {
            this.putState((ComponentIcon)entry.getKey(), (StatusKind)entry.getValue());
        }
        return this.hasPendingChanges();
    }
    
    private ModuleMode getConnection() {
        return this.source.getSettings().mode;
    }
    
    @Override
    public final void detach() {
        super.detach();
    }
    
    @Override
    public final void attach() {
        super.attach();
    }
    
    /**
     * The state maps are initialised before this body runs, even though they are declared below
     * it.
     */
    public PortStatusModel(final Described described, final ModuleSettings source, final TableRegistry tableRegistry, final NodeSource nodeSource, final LabelProvider labelProvider) {
        super(described);
        Checks.requireNonNull(source, labelProvider);
        this.poller = new StreamController(tableRegistry, nodeSource, new NamedItem2[] { Attributes.MODULE_TYPE, Attributes.PLUG_IN_STATUS, Attributes.ODU_STATUS }, new Callback() {
            public final void run() {
                PortStatusModel.this.refresh();
            }
        });
        this.poller.repeat = true;
        this.reader = new MetricCollector(labelProvider, tableRegistry);
        this.source = source;
        this.bind((DataBinder)this.source);
    }
    
    private final Map pendingStates = new HashMap();
    public PhysicalComponent[] ports = new PhysicalComponent[0];
    private final Map currentStates = new HashMap();
    private final Map previousStates = new HashMap();
    private final Map portsByKey = new HashMap();
    
    /** The unit type the ports are read for. */
    public final ModuleSettings getModuleSettings() {
        return this.source;
    }
    
    /**
     * Returns the array itself, not a copy.
     */
    public final PhysicalComponent[] getPorts() {
        return this.ports;
    }
    
    /**
     * A position with no recorded state reads as unknownStatus.
     */
    public final StatusKind getState(final ComponentIcon componentIcon) {
        Checks.requireNonNull(componentIcon);
        StatusKind value;
        if ((value = (StatusKind)this.currentStates.get(componentIcon)) == null) {
            value = StatusKind.unknownStatus;
        }
        return value;
    }
    
    /**
     * Returns null for a position not in the current port list.
     */
    public final PhysicalComponent getPort(final ComponentIcon componentIcon) {
        Checks.requireNonNull(componentIcon);
        return (PhysicalComponent)this.portsByKey.get(componentIcon);
    }
    
    private void setPorts(final PhysicalComponent[] ports) {
        Checks.requireNonNullElements(ports, false);
        this.ports = ports;
        this.portsByKey.clear();
        for (int i = 0; i < ports.length; ++i) {
            final PhysicalComponent value = ports[i];
            this.portsByKey.put(value.getPosition(), value);
        }
    }
    
    private void commitStates() {
        this.previousStates.clear();
        this.previousStates.putAll(this.currentStates);
        this.currentStates.clear();
    }
    
    private void putState(final ComponentIcon obj, final StatusKind state) {
        Checks.requireNonNull(obj, state);
        this.currentStates.put(obj, state);
    }
    
    private boolean hasPendingChanges() {
        return !this.currentStates.equals(this.previousStates);
    }
    
    /**
     * Only sets the poller's compact flag.
     */
    public final void setAutoRefresh(final boolean compact) {
        this.poller.compact = compact;
    }
    
    public final void start() {
        this.poller.start();
    }
    
    public final void stop() {
        this.poller.stop();
    }
}
