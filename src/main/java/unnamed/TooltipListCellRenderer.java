package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Create a cell renderer for a list of TooltipItems.
 */
public final class TooltipListCellRenderer extends DefaultListCellRenderer {

   private final Color highlightColor;

   /**
    * Create a new renderer using the given Color
    * for highlighted Items.
    * @param color The color for highlighted items.
    */
    public TooltipListCellRenderer(final Color color) {
       super();
       this.highlightColor = color;
   }

   /* (non-Javadoc)
    * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
    */
    public final Component getListCellRendererComponent(JList list, Object value, int index
       , boolean selected, boolean focus) {

    Component c = null;
    if (value instanceof TooltipItem) {
       TooltipItem i = (TooltipItem) value;
       // The returned component is the renderer itself, a JLabel, so the JComponent cast holds.
       // The label shows the item's toString.
       c = super.getListCellRendererComponent(list, i, index, selected, focus);
       ((JComponent) c).setToolTipText(i.getTooltip());
       // Set after super, which resets the foreground on every call, so only highlighted items
       // take the colour, even when selected.
       if (i.isHighlighted()) c.setForeground(highlightColor);
    }
    else {
       c = super.getListCellRendererComponent(list, value, index, selected, focus);
    }
    return c;

   }
}
