package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * The content of a protection control view: the drawing of the online and locked sides, then one
 * row for each lock (transmit online, receive online, receive source) with its control. Built
 * again from its owner on each refresh; the lock rows are left out while the owner's model is not
 * available (not locked) when the panel is relative to it.
 */
public final class ContentPanel extends BasePanel
{
    /** The view the panel shows; set once the view is built. */
    public ViewPanel owner;

    private final boolean relative;
    private final boolean withLocks;

    public ContentPanel(boolean relative, boolean withLocks)
    {
        super(new FormLayout());
        this.relative = relative;
        this.withLocks = withLocks;
        setOpaque(false);
    }

    /** Builds the content again from the owner's current state. */
    public final void refresh()
    {
        removeAll();
        if (owner != null) {
            add(owner.getWidget(), new GridBagSpec(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
            if (withLocks && (!relative || owner.isAvailable())) {
                addRow(1, "Lock Tx online:", owner.getPrimaryComponent());
                addRow(2, "Lock Rx online:", owner.getSecondaryComponent());
                addRow(3, "Lock Rx source:", owner.getAuxComponent());
            }
        }
        revalidate();
        repaint();
    }

    private void addRow(int row, String text, Component control)
    {
        JLabel label = new JLabel(text);
        label.setFont(AppStyles.getControlFont());
        label.setLabelFor(control);
        add(label, new GridBagSpec(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
        add(control, new GridBagSpec(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
    }
}
