/*
 * Renders list cells: values that are themselves Swing components are drawn as they are,
 * recoloured for selection or for alternating row shading, and any other value falls back to the
 * default label rendering.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public final class AlternatingRowRenderer
  extends DefaultListCellRenderer
{
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // Values that are not components get the standard label treatment, with no row shading.
    if (!(value instanceof JComponent)) {
      return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
    // The value itself is returned as the cell, so its colours are changed in place each time it
    // is painted.
    JComponent comp = (JComponent)value;
    if (isSelected)
    {
      comp.setBackground(list.getSelectionBackground());
      comp.setForeground(list.getSelectionForeground());
    }
    else
    {
      comp.setBackground(getRowBackground(list, index));
      comp.setForeground(list.getForeground());
    }
    return comp;
  }
  
  private static Color getRowBackground(JList list, int index)
  {
    // Rows 0, 2, 4 keep the list background, and rows 1, 3, 5 use the style colour "Highlight".
    if (index % 2 == 0) {
      return list.getBackground();
    }
    return AppStyles.getColor("Highlight");
  }
}
