package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.event.EventListenerList;

/**
 * A label that leads to a screen: a click on it tells its action listeners to show that screen
 * (ShowScreenEvent).
 */
public final class HelpLinkLabel extends JLabel
{
    private final String screen;
    private final EventListenerList listeners = new EventListenerList();

    public HelpLinkLabel(Icon icon, String screen)
    {
        super(icon);
        this.screen = screen;
        setFont(AppStyles.getControlFont());
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                fireShow();
            }
        });
    }

    /** The label's text and the tooltip that explains the link. */
    public final void setTexts(String text, String toolTip)
    {
        setText(text);
        setToolTipText(toolTip);
    }

    public final void addActionListener(ActionListener listener)
    {
        listeners.add(ActionListener.class, listener);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void fireShow()
    {
        ActionListener[] all = listeners.getListeners(ActionListener.class);
        if (all.length == 0 || screen == null)
            return;
        ShowScreenEvent event = new ShowScreenEvent(this, 0, new ScreenIdentifier(screen));
        for (int i = 0; i < all.length; i++)
            all[i].actionPerformed(event);
    }
}
