package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A note with an icon whose text holds a link: a click on the label shows the screen it names
 * (through the main actions, as a menu item would).
 */
public class HistoryLinkLabel extends JLabel
{
    private final String screenId;

    public HistoryLinkLabel(Icon icon, String screenId)
    {
        super(icon);
        Checks.requireNonNull(screenId);
        this.screenId = screenId;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                follow();
            }
        });
    }

    /** Shows the message; the first occurrence of the phrase in it is shown as the link. */
    public final void setMessage(String message, String linkPhrase)
    {
        String text = TextUtils.escapeMarkup(message);
        int at = linkPhrase == null ? -1 : message.indexOf(linkPhrase);
        if (at >= 0)
            text = TextUtils.escapeMarkup(message.substring(0, at)) + "<a href=\"#\">" + TextUtils.escapeMarkup(linkPhrase) + "</a>"
                + TextUtils.escapeMarkup(message.substring(at + linkPhrase.length()));
        setText("<html>" + text + "</html>");
    }

    private void follow()
    {
        MainActionManager.getInstance().fireActionWithValue(screenId, null, this);
    }
}
