/*
 * Shows the current loopback of a circuit. One card holds the circuit name and its two end points;
 * another says no loopback is active. A Turn Off button is wired to the caller's ActionListener.
 * showLoopback fills the labels from a Segment and switches to the description card, and
 * showInactive switches back. Most child components are registered in a ValidityGroup, through
 * which the panel enables the icon and button for each card and forwards its own enabled state.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LoopbackPanel extends JPanel
{
    private final JLabel activeLabel;
    private final JButton turnOffButton;
    private final JPanel cardPanel;
    private final JLabel inactiveLabel;
    private final JPanel inactivePanel;
    private final JPanel descriptionPanel;
    private final JLabel iconLabel;
    private final JLabel circuitNameTitle;
    private final JLabel circuitNameValue;
    private final JPanel effectPanel;
    private final JLabel effectLabel;
    private final JLabel portALabel;
    private final JLabel pointBTitle;
    private final JLabel portBLabel;
    private final CardLayout cardLayout;
    private final ActionListener actionListener;
    /**
     * Holds every label, the Turn Off button, the description panel and the status icon; the card,
     * inactive and effect panels are not registered in it.
     */
    private ValidityGroup enabler;
    private JLabel statusIcon;

    public LoopbackPanel(ActionListener actionlistener)
    {
        activeLabel = new JLabel();
        turnOffButton = new JButton();
        cardPanel = new JPanel();
        inactiveLabel = new JLabel();
        inactivePanel = new JPanel();
        descriptionPanel = new JPanel();
        iconLabel = new JLabel();
        circuitNameTitle = new JLabel();
        circuitNameValue = new JLabel();
        effectPanel = new JPanel();
        effectLabel = new JLabel();
        portALabel = new JLabel();
        pointBTitle = new JLabel();
        portBLabel = new JLabel();
        cardLayout = new CardLayout();
        enabler = new ValidityGroup();
        statusIcon = new JLabel();
        statusIcon.setIcon(IconLoader.LOOPBACK_STATUS.getIcon(this));
        enabler.addComponent(activeLabel);
        enabler.addComponent(turnOffButton);
        enabler.addComponent(inactiveLabel);
        enabler.addComponent(descriptionPanel);
        enabler.addComponent(iconLabel);
        enabler.addComponent(circuitNameTitle);
        enabler.addComponent(circuitNameValue);
        enabler.addComponent(effectLabel);
        enabler.addComponent(portALabel);
        enabler.addComponent(pointBTitle);
        enabler.addComponent(portBLabel);
        enabler.addComponent(statusIcon);
        actionListener = actionlistener;
        // The inactive message, the icon label and the three value labels get the control font;
        // the title labels keep their default font.
        inactiveLabel.setFont(Bootstrap.getControlFont());
        iconLabel.setFont(Bootstrap.getControlFont());
        circuitNameValue.setFont(Bootstrap.getControlFont());
        portALabel.setFont(Bootstrap.getControlFont());
        portBLabel.setFont(Bootstrap.getControlFont());
        activeLabel.setText("Active Loopback:");
        turnOffButton.setText("Turn Off");
        turnOffButton.setName("cancelButton");
        turnOffButton.setMnemonic('t');
        iconLabel.setIcon(IconLoader.LOOPBACK_EFFECT.getIcon(this));
        effectLabel.setText("Effect:");
        circuitNameTitle.setText("Circuit name:");
        circuitNameValue.setText("");
        circuitNameValue.setName("circuitNameLabel");
        pointBTitle.setText("Point B:");
        inactiveLabel.setText("No loopback active.");
        // Clicks on Turn Off go straight to the listener passed in; the panel does not switch
        // cards on a click, so the card changes only when the caller calls showInactive or
        // showLoopback.
        turnOffButton.addActionListener(actionListener);
        effectPanel.setLayout(new FormLayout());
        // Port A, the status icon and port B take grid positions 0, 1 and 2 of the same line, with
        // a 6-pixel right inset on the first two.
        effectPanel.add(portALabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
        effectPanel.add(statusIcon, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
        effectPanel.add(portBLabel, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        descriptionPanel.setLayout(new FormLayout());
        descriptionPanel.add(circuitNameTitle, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 6, 6), 0, 0));
        descriptionPanel.add(circuitNameValue, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        descriptionPanel.add(effectLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 0, 6), 0, 0));
        descriptionPanel.add(effectPanel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        inactivePanel.setLayout(new FormLayout());
        inactivePanel.add(inactiveLabel, new GridConstraints(1, 1, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        cardPanel.setLayout(cardLayout);
        // These card names must match the strings used in showCard; CardLayout.show does nothing
        // for an unknown name and leaves the current card showing.
        cardPanel.add(inactivePanel, "Inactive");
        cardPanel.add(descriptionPanel, "Circuit Description");
        // Starts on the inactive card, with the icon and Turn Off button disabled, before any
        // loopback is known.
        showCard(false);
        setLayout(new FormLayout());
        add(iconLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        add(cardPanel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 18), 0, 0));
        add(turnOffButton, new GridConstraints(2, 1, 1, 1, 1.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Selects the card and enables the icon and Turn Off button only for the description card;
     * revalidate lays the panel out again after the switch.
     */
    private void showCard(boolean flag)
    {
        cardLayout.show(cardPanel, flag ? "Circuit Description" : "Inactive");
        enabler.setComponentEnabled(iconLabel, flag);
        enabler.setComponentEnabled(turnOffButton, flag);
        revalidate();
    }

    public final void showLoopback(Segment segment)
    {
        // The circuit name shown is the segment's fromNode.
        circuitNameValue.setText(segment.fromNode);
        // Each end is the pole label, two spaces, port and the port number, so a pole labelled A
        // on port 3 gives A  port 3.
        portALabel.setText((new StringBuffer()).append(segment.getFromPole().getLabel()).append("  port ").append(segment.fromPort).toString());
        portBLabel.setText((new StringBuffer()).append(segment.getToPole().getLabel()).append("  port ").append(segment.toPort).toString());
        showCard(true);
    }

    public final void showInactive()
    {
        showCard(false);
    }

    /**
     * Besides setting the usual enabled state, this also passes the flag to the component group's
     * setVisible.
     */
    public final void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        enabler.setVisible(flag);
    }
}
