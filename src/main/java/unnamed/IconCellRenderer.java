package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a table cell's value as an icon with a tool tip, both chosen by the value (e.g.
 * Boolean.TRUE as "link up"); a value without an icon shows as its text, null as nothing.
 */
public final class IconCellRenderer extends DefaultTableCellRenderer
{
    private final Map icons = new HashMap();
    private final Map tips = new HashMap();

    public IconCellRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /** The icon and tool tip shown for the value. */
    public final void putIcon(Object value, Icon icon, String tip)
    {
        icons.put(value, icon);
        tips.put(value, tip);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
            int row, int column)
    {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        Icon icon = value == null ? null : (Icon) icons.get(value);
        setIcon(icon);
        setText(icon != null || value == null ? "" : value.toString());
        setToolTipText(value == null ? null : (String) tips.get(value));
        return this;
    }
}
