/*
 * A transparent panel that puts every ConditionalIcon in the same grid cell, so the visible icons
 * overlap at one anchor. An invisible spacer, padded to the width of the widest icon so far,
 * reserves that width even when no icon is visible. refresh re-runs each icon's check.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RingRow extends BasePanel
{
    public RingRow()
    {
        // Rows that need no particular alignment anchor to the west.
        this(GridBagConstraints.WEST);
    }

    public RingRow(int alignment)
    {
        this.anchor = alignment;
        setLayout(new FormLayout());
        setOpaque(false);
    }

    /**
     * Adds an icon.
     */

    public final void addItem(ConditionalIcon item)
    {
        // The width must be updated before the label is added, because the spacer is removed and
        // re-added inside updateWidth.
        updateWidth(item);
        add(item.label, createConstraints(0));
        items.add(item);
    }

    private void updateWidth(ConditionalIcon item)
    {
        maxWidth = Math.max(maxWidth, item.getIconWidth2());
        // Removing the spacer and adding it back is how its padding gets the new maximum. For
        // example, icons 10 and then 16 pixels wide leave the spacer padded to 16.
        remove(spacer);
        add(spacer, createConstraints(maxWidth));
    }

    private GridBagSpec createConstraints(int width)
    {
        // Every item and the spacer get cell 0,0; only the horizontal padding differs.
        return new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, anchor, GridBagConstraints.NONE,
                               new Insets(0, 0, 0, 0), width, 0);
    }

    private Component spacer = new Spacer();

    /**
     * Updates display for latest readings.
     */

    public final void refresh()
    {
        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
        {
            ConditionalIcon item = (ConditionalIcon) iterator.next();
            item.updateVisibility();
        }
    }

    private int maxWidth = 0;
    private List items = new ArrayList();
    private int anchor;
}
