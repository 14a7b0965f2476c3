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
        setText(message == null ? "" : "<html>" + escape(message) + "</html>");
    }

    public String getMessage()
    {
        return message;
    }

    private static String escape(String text)
    {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '<')
                out.append("&lt;");
            else if (c == '>')
                out.append("&gt;");
            else if (c == '&')
                out.append("&amp;");
            else
                out.append(c);
        }
        return out.toString();
    }
}
