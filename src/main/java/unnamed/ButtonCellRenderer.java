/*
 * Draws a table cell as a panel holding one button, and shows the button only when the cell value
 * is Boolean true. The panel takes the table's selection background when the cell is selected or
 * focused, and the normal background otherwise. The same panel and button are reused for every
 * cell the renderer draws.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class ButtonCellRenderer extends StripedTableCellRenderer
{
    private final JButton button;
    private final JPanel panel;

    public ButtonCellRenderer(String s)
    {
        panel = new JPanel();
        if(s == null)
            throw new NullPointerException();
        button = new JButton(s);
        panel.add(button);
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        Color background;
        if(flag || flag1)
            background = jtable.getSelectionBackground();
        else
            background = jtable.getBackground();
        panel.setBackground(background);
        if(obj instanceof Boolean)
        {
            if(((Boolean)obj).booleanValue())
                button.setVisible(true);
            else
                button.setVisible(false);
        } else
        {
            button.setVisible(false);
        }
        return panel;
    }
}
