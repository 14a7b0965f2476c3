package unnamed;

import javax.swing.JLabel;

/**
 * A label showing a message next to its icon; a long message wraps.
 */
public class MessageLabel extends JLabel
{
    private String message;

    public MessageLabel()
    {
        setFont(AppStyles.getControlFont());
    }

    public void setMessage(String message)
    {
        this.message = message;
        setText(message == null ? "" : "<html>" + TextUtils.escapeMarkup(message) + "</html>");
    }

    public String getMessage()
    {
        return message;
    }
}
