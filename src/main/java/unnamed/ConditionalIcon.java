package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Icon that should appear or disappear depending on the state
 * of one of the fibers.
 */
public final class ConditionalIcon
{
    /**
     * Visibility is checked once here, so the check's inputs must already be set. After that it
     * changes only through updateVisibility.
     */
    public ConditionalIcon(Icon icon, BooleanCheck visibilityCheck)
    {
        visibleWhen = visibilityCheck;
        label = new JLabel(icon);
        label.setOpaque(false);
        updateVisibility();
    }

    /**
     * Label showing the icon.
     */

    public final JLabel label;

    public final void updateVisibility()
    {
        label.setVisible(visibleWhen.check());
    }

    /**
     * The label's icon must not be null.
     */
    public final int getIconWidth2()
    {
        return (int) Math.ceil(label.getIcon().getIconWidth());
    }

    private final BooleanCheck visibleWhen;
}
