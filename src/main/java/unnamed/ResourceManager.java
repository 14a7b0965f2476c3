/*
 * Splits a controller's port-status views into channel ports (primary entries) and other ports
 * (usable entries), and redoes the split on each rebuild. A capacity source and a partner-unit
 * controller act as both model sources and state providers. Each state change pushes per-index
 * capacities into the primary entries. The index-based queries change their answers when the
 * module is redundant and this unit is active.
 */
package unnamed;

public final class ResourceManager extends EntryController implements Playable {
    private final CapacitySource chaser;
    private final PartnerUnitController statusCheck;
    private final Environment context;
    private PortStatus[] usableEntries;
    private PortStatus[] primaryEntries;

    public ResourceManager(Described p_host,
            Environment p_networkModel,
            TableRegistry p_modelRegistry,
            NodeSource p_elementPolicy,
            CapacitySource p_numberSource,
            PartnerUnitController p_oppositeEndControl) {
        super(p_host, p_modelRegistry, p_elementPolicy);
        this.setViewFactory(new EntryFactory(new ResourceStopListener(this, null)));
        this.statusCheck = p_oppositeEndControl;
        this.context = p_networkModel;
        this.chaser = p_numberSource;
        // Both collaborators must implement ModelSource and StateProvider, or these casts throw
        // ClassCastException during construction.
        this.addModelSource((ModelSource) this.chaser);
        this.addModelSource((ModelSource) this.statusCheck);
        this.addStateProvider((StateProvider) this.chaser);
        this.addStateProvider((StateProvider) this.statusCheck);
    }

    public final void onStateChanged(ChangeEvent3 p_event) {
        refreshStates();
    }

    /**
     * Primary entry i receives the chaser's capacity for index i, so capacity numbering follows
     * the order of channel-port views. Does nothing before the first rebuild.
     */
    private void refreshStates() {
        if (primaryEntries != null) {
            for (int i = 0; i < primaryEntries.length; i++) {
                final PortStatus table = primaryEntries[i];
                table.getStatusHandler().setCapacity(chaser.getCapacityFor(i));
            }
        }
    }

    @Override
    public final void rebuild() {
        java.util.List entries = new java.util.ArrayList();
        java.util.List masterEntries = new java.util.ArrayList();
        java.util.List rebuildEntries = new java.util.ArrayList();

        // Views whose channel port is null are left out of both arrays.
        java.util.Collection modelEntries = getViews();
        java.util.Iterator i = modelEntries.iterator();
        while (i.hasNext()) {
            PortStatus entry = (PortStatus) i.next();
            ChannelPort port = entry.getChannelPort();
            if (port != null) {
                if (port.isChannel()) {
                    masterEntries.add(entry);
                } else {
                    entries.add(entry);
                }
                rebuildEntries.add(entry);
            }
        }
        this.usableEntries = (PortStatus[]) entries.toArray(new PortStatus[entries.size()]);
        this.primaryEntries = (PortStatus[]) masterEntries.toArray(new PortStatus[masterEntries.size()]);
        rebuildEntries.toArray(new PortStatus[rebuildEntries.size()]);
        // Capacities are applied to the new primary entries before the superclass rebuild runs.
        refreshStates();
        super.rebuild();
    }

    public final PortStatus[] getEntries() {
        return usableEntries;
    }

    /**
     * Needs a prior rebuild and 0 <= i < length. Unavailable ports are disabled. On an active
     * redundant unit only index 1 is enabled, so i = 0 gives false. In every other case the port
     * is enabled.
     */
    public final boolean isEnabled(int i) {
        PortStatus uControl = usableEntries[i];
        if (uControl.getPortType() == EthernetPortType.UNAVAILABLE) {
            return false;
        }
        if ((this.context.mode == ModuleType.REDUNDANT) 
                && (statusCheck.isActiveUnit())) {
            if (i == 1) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * On an active redundant unit, every available index except 1 is secondary. Outside that mode,
     * every available index is secondary.
     */
    public final boolean isSecondary(int i) {
        PortStatus uControl = usableEntries[i];
        if (uControl.getPortType() == EthernetPortType.UNAVAILABLE) {
            return false;
        }
        if ((this.context.mode == ModuleType.REDUNDANT) 
                && (statusCheck.isActiveUnit())) {
            if (i != 1) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Only on an active redundant unit and only for index 1 is the state replaced by PROTECTION.
     */
    public final EthernetPortType adjustState(int i, EthernetPortType p_portState) {
        if ((this.context.mode == ModuleType.REDUNDANT) 
                && (statusCheck.isActiveUnit())) {
            if (i == 1) {
                return EthernetPortType.PROTECTION;
            }
        }
        return p_portState;
    }

    public final PortStatus[] getPrimaryEntries() {
        return primaryEntries;
    }

    /**
     * Lets ResourceStopListener trigger fireStop on its owner.
     */
    public static void fireStopFor(ResourceManager x0) {
        x0.fireStop();
    }
}
