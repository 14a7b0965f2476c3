package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * A label that shows a status by its icon: each failure type has an icon, anything else the
 * default icon. As the renderer of a list or combo box it shows each choice with the icon of its
 * failure, when the list's model is a FailureModel.
 */
public final class StatusLabel extends JLabel implements ListCellRenderer
{
    /** The icon of a status that has no icon of its own. */
    public Icon defaultIcon;

    private final Map icons = new HashMap();

    public StatusLabel()
    {
        setOpaque(true);
    }

    /** The icon shown for the failure type. */
    public final void putStatus(FailureType type, Icon icon)
    {
        icons.put(type, icon);
    }

    /** Same as putStatus. */
    public final void addIcon(FailureType type, Icon icon)
    {
        putStatus(type, icon);
    }

    /** Shows the failure (null: no failure) by its icon and names it in the tooltip. */
    public final void setStatus(FailureType failure)
    {
        Icon icon = failure == null ? null : (Icon) icons.get(failure);
        setIcon(icon != null ? icon : defaultIcon);
        setToolTipText(failure == null ? null : failure.toString());
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index,
            boolean selected, boolean focused)
    {
        setText(value == null ? "" : value.toString());
        setStatus(failureOf(list == null ? null : list.getModel(), value));
        setFont(list != null ? list.getFont() : getFont());
        setBackground(selected && list != null ? list.getSelectionBackground() : list != null ? list.getBackground() : getBackground());
        setForeground(selected && list != null ? list.getSelectionForeground() : list != null ? list.getForeground() : getForeground());
        return this;
    }

    private static FailureType failureOf(ListModel model, Object item)
    {
        return model instanceof FailureModel && item != null ? ((FailureModel) model).getFailure(item) : null;
    }

    /**
     * Marks the combo box with the failure of its selected item: its tooltip names the failure,
     * or is cleared when the item can be used.
     */
    public static void applySelection(JComboBox combo, Object selected)
    {
        FailureType failure = failureOf(combo.getModel(), selected);
        combo.setToolTipText(failure == null ? null : failure.toString());
    }
}
