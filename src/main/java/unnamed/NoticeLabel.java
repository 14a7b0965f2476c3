package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * A notice: an icon with a text beside it that wraps at the width the notice is given. The font
 * set on the notice is its text's.
 */
public final class NoticeLabel extends JPanel
{
    private final JLabel icon = new JLabel();
    private final JTextArea text = new JTextArea();

    public NoticeLabel()
    {
        super(new BorderLayout(8, 0));
        setOpaque(false);
        icon.setVerticalAlignment(SwingConstants.TOP);
        text.setEditable(false);
        text.setFocusable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setOpaque(false);
        text.setBorder(BorderFactory.createEmptyBorder());
        add(icon, BorderLayout.WEST);
        add(text, BorderLayout.CENTER);
    }

    public final void setNoticeIcon(Icon noticeIcon)
    {
        icon.setIcon(noticeIcon);
    }

    public final void setNoticeText(String noticeText)
    {
        text.setText(noticeText);
    }

    public final void setFont(Font font)
    {
        super.setFont(font);
        // The parts do not exist yet while the panel itself is built.
        if (text != null)
            text.setFont(font);
    }
}
