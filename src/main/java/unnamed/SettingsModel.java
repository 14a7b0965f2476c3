package unnamed;

/**
 * The Ethernet card's bridge settings (read and written by BridgePanelBinder): link status
 * propagation on or off (autoConfig) and whether the card offers it (enhanced), address learning
 * turned off (locked), and the mode of the transport channels (securityMode). A setter that
 * changes a value tells the listeners of an edit.
 */
public final class SettingsModel extends ModelController
{
    /** Whether link status propagation is on. */
    public boolean autoConfig;
    /** Whether the card offers link status propagation. */
    public boolean enhanced;
    /** Whether address learning is turned off. */
    public boolean locked;
    /** The mode of the transport channels. */
    public LinkConfig2 securityMode = LinkConfig2.STANDARD;

    public SettingsModel(Described described)
    {
        super(described);
    }

    public void setAutoConfig(boolean on)
    {
        if (autoConfig != on)
        {
            autoConfig = on;
            fireWithFlag(true);
        }
    }

    public void setEnhanced(boolean offered)
    {
        if (enhanced != offered)
        {
            enhanced = offered;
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
        if (enhanced)
            rows.add(new String[] { "Link Status Propagation", autoConfig ? "On" : "Off" });
        rows.add(new String[] { "Address Learning", locked ? "Off" : "On" });
        rows.add(new String[] { "Transport Channel Mode", securityMode.toString() });
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    public void setSecurityMode(LinkConfig2 mode)
    {
        Checks.requireNonNull(mode);
        if (securityMode != mode)
        {
            securityMode = mode;
            fireWithFlag(true);
        }
    }
}
