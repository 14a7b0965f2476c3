package unnamed;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Shows a description text (e.g. what a VLAN mode does with the frames), wrapped at word
 * boundaries and not editable; empty when there is no description.
 */
public final class DescriptionView extends JTextArea
{
    public DescriptionView()
    {
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
    }

    /** Shows the description (none for null). */
    public final void setDescription(String description)
    {
        setText(description == null ? "" : description);
    }
}
