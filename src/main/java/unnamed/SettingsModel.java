package unnamed;

/**
 * The Ethernet card's bridge settings (read and written by BridgePanelBinder): whether the card
 * offers link status propagation (autoConfig) and whether it is on (enhanced), address learning
 * turned off (locked), and the mode of the transport channels (securityMode). A setter that
 * changes a value tells the listeners of an edit.
 */
public final class SettingsModel extends ModelController
{
    /** Whether the card offers link status propagation. */
    public boolean autoConfig;
    /** Whether link status propagation is on. */
    public boolean enhanced;
    /** Whether address learning is turned off. */
    public boolean locked;
    /** The mode of the transport channels. */
    public TransportChannelMode securityMode = TransportChannelMode.STANDARD;

    public SettingsModel(Described described)
    {
        super(described);
    }

    /** Turns link status propagation on or off (enhanced). */
    public void setAutoConfig(boolean on)
    {
        if (enhanced != on)
        {
            enhanced = on;
            fireWithFlag(true);
        }
    }

    /** Whether the card offers link status propagation (autoConfig). */
    public void setOffered(boolean offered)
    {
        if (autoConfig != offered)
        {
            autoConfig = offered;
            fireWithFlag(true);
        }
    }

    public void setLocked(boolean off)
    {
        if (locked != off)
        {
            locked = off;
            fireWithFlag(true);
        }
    }

    /**
     * The settings as name/value rows, as the as-built report lists them: link status propagation
     * (only when the card offers it), address learning and the transport channel mode.
     */
    public synchronized String[][] getSettings()
    {
        java.util.List rows = new java.util.ArrayList();
        if (autoConfig)
            rows.add(new String[] { "Link Status Propagation", enhanced ? "On" : "Off" });
        rows.add(new String[] { "Address Learning", locked ? "Off" : "On" });
        rows.add(new String[] { "Transport Channel Mode", securityMode.toString() });
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    public void setSecurityMode(TransportChannelMode mode)
    {
        Checks.requireNonNull(mode);
        if (securityMode != mode)
        {
            securityMode = mode;
            fireWithFlag(true);
        }
    }
}
