/*
 * Renders table cells with a tooltip that depends on the owner's active state and on a per-row
 * error text. Cells turn red when their row has an error and light gray when the table is
 * disabled.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ResolutionCellRenderer
	extends DefaultTableCellRenderer
{
    private final LicenseState owner;

    public ResolutionCellRenderer(LicenseState owner)
    {
	super();
	this.owner = owner;
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
	final Component component = super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
	// While the owner is inactive, the default rendering is returned unchanged, with no tooltip or
	// color change.
	final boolean flag2 = owner.isActive();
	if(!flag2)
	    return component;
	// Column 0 shows the range from 0 to the owner's maximum, in steps of 1, with an editing hint;
	// every other column shows "(Not editable)".
	String s = j != 0 ?
	    "(Not editable)" :
	    Messages.getString("GENERIC_MINIMUM") + " 0 " + Messages.getString("GENERIC_MAXIMUM") + " " + owner.getMaximum() + " Resolution: 1<br>(Click F2 to Edit)";
	setForegroundByEnabled(jtable, component, jtable.getForeground());
	final String s1;
	// When row i has error text, the text is put before the hint on a separate HTML line and the
	// cell turns red. For example, an error "Too high" in column 1 gives "<html>Too high<br>(Not
	// editable)</html>".
	if((s1 = owner.getErrorText(i)) != null)
	{
	    s = "<html>" + s1 + "<br>" + s + "</html>";
	    setForegroundByEnabled(jtable, component, Color.RED);
	    ((JComponent)component).setToolTipText(s);
	}
	else
	    ((JComponent)component).setToolTipText("<html>" + s + "</html>");
	return component;
    }

    private static void setForegroundByEnabled(JTable jtable, Component component, Color color)
    {
	final Component component1 = component;
	// A disabled table always gets light gray, which overrides both the table's normal foreground
	// and the red error color.
	final Color color1 = jtable.isEnabled() ? color : Color.LIGHT_GRAY;
	component1.setForeground(color1);
    }
}
