package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;

/**
 * An optionally highlightable JPanel
 */
public final class HighlightablePanel
{
    /**
     * @param c the component to wrap
     */
    public HighlightablePanel(JComponent c)
    {
        content = c;
        // Both backgrounds are captured before any highlighting so that un-highlighting can
        // restore them.
        originalBackground = c.getBackground();

        wrapper = new BasePanel(new BorderLayout());
        wrapper.setName("userChangePanel");
        wrapper.add(c, BorderLayout.CENTER);

        defaultBackground = wrapper.getBackground();

        // When styling is on, this gives the wrapper its empty border from the start.
        setHighlighted(false);
    }

    /**
     * Sets the highlight state; has no effect unless styling is enabled.
     * @param highlighted set to true to highlight
     */
    public final void setHighlighted(boolean highlighted)
    {
        // The flag is read on each call, so toggling it does not restyle panels until their next
        // call.
        if(styleEnabled)
        {
            wrapper.setBorder(highlighted ? AppStyles.highlightBorder : AppStyles.emptyBorder);
            wrapper.setBackground(highlighted ? AppStyles.getColor("Send") : defaultBackground);
            content.setBackground(highlighted ? AppStyles.getColor("Send") : originalBackground);
        }
    }

    /**
     * Enables or disables the wrapper panel.
     * @param state the enabled state
     */
    public final void setPanelEnabled(boolean state)
    {
        wrapper.setEnabled(state);
    }

    /**
     * The wrapper group box.
     */
    public final BasePanel wrapper;
    
    /**
     * The content component.
     */
    private final JComponent content;

    /**
     * The original background value.
     */
    private final Color originalBackground;

    /**
     * The default background value.
     */
    private final Color defaultBackground;

    /**
     * Static, so it applies to every panel at once.
     */
    public static boolean styleEnabled = false;
}
