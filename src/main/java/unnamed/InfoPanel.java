package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that shows one message beside an icon, in place of content that cannot be shown.
 */
public class InfoPanel extends JPanel {
    private final JLabel label = new JLabel();

    public InfoPanel() {
        super(new BorderLayout());
        label.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        label.setIconTextGap(8);
        add(label, BorderLayout.CENTER);
    }

    public void setMessage(String message) {
        label.setText(message);
    }

    public void setMessageIcon(Icon icon) {
        label.setIcon(icon);
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (label != null) {
            label.setFont(font);
        }
    }
}
