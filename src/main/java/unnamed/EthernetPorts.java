/*
 * Holds the settings of exactly four Ethernet ports together with a bridge mode read from a value
 * holder, and exposes both through the port-source and indexed-flag interfaces. The mode is cached
 * in currentConfig and refreshed at construction, on initialize and whenever the holder reports a
 * change. Every source change also fires a stop notification. The per-port setters change a port
 * only when the new value differs, and then fire a change with flag true.
 */
package unnamed;

public final class EthernetPorts extends ModelController implements EthernetPortSource, IndexedFlags {

    /**
     * The initial array holds four nulls, so setPorts must supply real settings before any indexed
     * accessor is used.
     */
    private ChannelSetting[] ports = new ChannelSetting[4];
    private final PortDataSource portStatus;

    private ValueHolder configSource = null;
    private BridgeMode currentConfig;

    public EthernetPorts(Context e, PortDataSource s, ValueHolder m) {
        super(e);
        // The holder must be non-null because its value is read on the next lines.
        Checks.requireNonNull(m);
        this.portStatus = s;
        this.configSource = m;
        currentConfig = configSource.getValue();
        // Registering the holder as a change source is what makes onSourceChanged refresh the
        // cached mode.
        addChangeSource((ChangeSource) this.configSource);
        bind((DataBinder) portStatus);
        bind((DataBinder) configSource);
    }

    public final void initialize() {
        super.initialize();
        currentConfig = configSource.getValue();
    }

    public final void onSourceChanged(ChangeEvent3 e) {
        if (e.getSource() == configSource) {
            currentConfig = configSource.getValue();
        }
        fireStop();
    }

    public final boolean requiresSetup() {
        return portStatus.isOk();
    }

    /**
     * The array is kept by reference and must have exactly four entries. A length of 3 or 5 throws
     * IllegalArgumentException.
     */
    public final void setPorts(ChannelSetting[] attributes) {
        if (attributes.length != 4) {
            throw new IllegalArgumentException("Ethernet port size most equal 4");
        }
        this.ports = attributes;
    }

    public final ChannelSetting[] getPorts() {
        return ports;
    }

    public final BridgeMode getConfig() {
        return currentConfig;
    }

    /** The ports' settings (EthernetPortSource): same as {@link #getPorts()}. */
    public final ChannelSetting[] getChannels() {
        return getPorts();
    }

    /** Same as {@link #setPorts(ChannelSetting[])}. */
    public final void setChannels(ChannelSetting[] ports) {
        setPorts(ports);
    }

    /** The mode of operation (EthernetPortSource): same as {@link #getConfig()}. */
    public final BridgeMode getMode() {
        return getConfig();
    }

    /**
     * Index a selects a port from 0 to 3. A value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean isSet(int a) {
        return ports[a].enabled;
    }

    public final void setFlag(int a, boolean b) {
        // Writing the same value again changes nothing and fires no event.
        if (isSet(a) != b) {
            ports[a].setEnabled(b);
            fireWithFlag(true);
        }
    }

    public final int getValue(int a) {
        return ports[a].value;
    }

    public final void setValue(int a, int b) {
        if (getValue(a) != b) {
            ports[a].setValue(b);
            fireWithFlag(true);
        }
    }

    public final int getIndex(int a) {
        return ports[a].index;
    }

    public final void setIndex(int a, int b) {
        if (getIndex(a) != b) {
            ports[a].setIndex(b);
            fireWithFlag(true);
        }
    }
}
