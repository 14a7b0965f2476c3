package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Shows one end of a connection: the node at that end in bold, and below it the link (or role)
 * the node is reached by.
 */
public class ConnectionEndpoint extends BasePanel
{
    private final JLabel nodeLabel = new JLabel();
    private final JLabel linkLabel = new JLabel();

    public ConnectionEndpoint(String node, String link)
    {
        setLayout(new FormLayout());
        setOpaque(false);
        nodeLabel.setFont(AppStyles.getControlFont().deriveFont(java.awt.Font.BOLD));
        linkLabel.setFont(AppStyles.getControlFont());
        add(nodeLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        add(linkLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
                new Insets(2, 0, 0, 0), 0, 0));
        setEndpoint(node, link);
    }

    /** Shows another node and link. */
    public final void setEndpoint(String node, String link)
    {
        nodeLabel.setText(node == null ? "" : node);
        linkLabel.setText(link == null ? "" : link);
    }
}
