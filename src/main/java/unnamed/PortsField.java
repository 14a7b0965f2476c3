package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * The port-members filter field of the MAC table: the port and channel check boxes of a
 * TypeSelector, under the names the filter panel uses.
 */
public final class PortsField extends TypeSelector
{
    /** The check boxes' panel, placed by the filter panel. */
    public final JComponent component;

    public PortsField()
    {
        component = panel;
    }

    /** The listener hears each check box change, with this field as source. */
    public final void addListener(ActionListener listener)
    {
        setActionListener(listener);
    }

    public final void requestFocus()
    {
        focus();
    }

    /** A port filter always applies: no box ticked matches every row. */
    public static boolean isSelected()
    {
        return isAlwaysTrue();
    }

    /** The ticked ports and channels. */
    public final ChannelPort[] getValues()
    {
        return getSelectedTypes();
    }
}
