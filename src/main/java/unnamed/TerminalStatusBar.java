package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The status bar of the main window: the "IP Address / Terminal Name / Site Name" line on the
 * left and the connection icon on the right.
 */
public class TerminalStatusBar extends JPanel {

    public final StatusLabelModel labels = new StatusLabelModel();
    public final ConnectionStatusIcon connectionIcon = new ConnectionStatusIcon();
    private final ToggleablePanel content;

    public TerminalStatusBar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        content = new ToggleablePanel(this, new TerminalRefreshAction(this));
        content.setLayout(new BorderLayout(6, 0));
        content.add(StatusLabelModel.getLabel(labels), BorderLayout.CENTER);
        content.add(connectionIcon.label, BorderLayout.EAST);
        add(content, BorderLayout.CENTER);
    }

    /** Enables or disables the bar's contents. */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        content.setEnabled(enabled);
    }

    /** Lays the bar out and paints it again after its texts or icon changed. */
    public static void refresh(TerminalStatusBar bar) {
        bar.revalidate();
        bar.repaint();
    }
}
