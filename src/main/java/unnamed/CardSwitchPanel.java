package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wraps content in card "ENABLED" and a message in card "DISABLED". Disabling the returned panel
 * switches to the message.
 */
public final class CardSwitchPanel {

        private final JPanel cardPanel;
	private final CardLayout cardLayout;
	private final JLabel messageLabel;

        private final JPanel contentPanel;
        private final Map indexMap; 

public static JPanel wrap(Component component)
{
    return wrapWithTitle(component, null);
}
public static JPanel wrapWithTitle(Component component, String title)
{
    // A null title hides the message label.
    CardSwitchPanel panel = new CardSwitchPanel((new Component[] {
                    component}));
    panel.setMessage(IconLoader.MESSAGE_ICON.getIcon(), title);
    return panel.cardPanel;
}

private CardSwitchPanel(Component acomponent[])
{
    this.cardPanel = new SwitchablePanel(this, null);
    this.cardLayout = new CardLayout();
    this.messageLabel = new JLabel();
    this.contentPanel = new JPanel(this.cardLayout);
    this.indexMap = new HashMap();
    this.cardPanel.setLayout(this.cardLayout);
    for(int i = 0; i < acomponent.length; i++)
        {
            // Content cards are named by their index, so the first component is card "0".
            indexMap.put(acomponent[i], "" + i);
            contentPanel.add(acomponent[i], indexMap.get(acomponent[i]));
        }

    JPanel messagePanel = new JPanel(new FormLayout());
    messagePanel.add(messageLabel, (new GridBagBuilder(0, 0)).setInsets(new Insets(6, 6, 6, 6)).constraints);
    messagePanel.add(new Spacer(), (new GridBagBuilder(1, 1)).fillHorizontalWeighted().constraints);
    
    // "ENABLED" is added first, so CardLayout shows the content until the panel is disabled.
    cardPanel.add(contentPanel, "ENABLED");
    cardPanel.add(messagePanel, "DISABLED");
}

private void setMessage(Icon icon, String text)
{
    messageLabel.setText(text);
    messageLabel.setIcon(icon);
    messageLabel.setVisible(text != null);
}

    public static JPanel getCardPanel(CardSwitchPanel panel) {
        return panel.cardPanel;
    }

    public static CardLayout getCardLayout(CardSwitchPanel panel) {
        return panel.cardLayout;
    }
}
