package unnamed;

import javax.swing.JLabel;

/**
 * A label that warns: a message beside the warning icon.
 */
public class WarningLabel extends JLabel
{
    public WarningLabel()
    {
        this("");
    }

    public WarningLabel(String message)
    {
        super(message, IconLoader.WARNING.getIcon(), LEFT);
    }

    /** Shows this message. */
    public final void setMessage(String message)
    {
        setText(message);
    }
}
