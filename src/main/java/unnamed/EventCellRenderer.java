package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders list cells for EventItem values, showing highlighted items in the
 * highlight colour.
 */
public final class EventCellRenderer extends DefaultListCellRenderer
{
    private final Color highlightColor;
    
    public EventCellRenderer(Color highlightColor)
    {
        this.highlightColor = highlightColor;
    }
    
    public Component getListCellRendererComponent(JList list, Object value, 
        int index, boolean isSelected, boolean cellHasFocus)
    {
        // The superclass call sets the selection colours and font first. The branches below then
        // override text, foreground and tooltip.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
        EventItem item = (value instanceof EventItem) ? (EventItem) value : null;

        // A null or non-EventItem value skips the cast above and lands in the else branch, which
        // clears the text and the tooltip.
        if (value instanceof EventItem) {
            if ( item.isHighlighted() ) {
                setText(item.getText());
                setForeground(highlightColor);
                setToolTipText(item.getTooltip());
            } else {
                setText(item.getText());
                // Unhighlighted items are reset to black because this renderer instance is reused
                // for every cell.
                setForeground(Color.BLACK);
                setToolTipText(item.getTooltip());
            }
        } else {
            setText("");
            setToolTipText(null);
        }
        
        return this;
    }
}
