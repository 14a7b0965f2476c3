package unnamed;

import javax.swing.JPanel;

public final class SwitchablePanel extends JPanel{
    private final CardSwitchPanel owner;

private SwitchablePanel(CardSwitchPanel panel)
{
        owner = panel;
    }

/**
 * Switches the visible card before the enabled flag changes. false shows the message card.
 */
public final void setEnabled(boolean enabled)
{
        CardSwitchPanel.getCardLayout(owner).show(CardSwitchPanel.getCardPanel(owner), enabled ? "ENABLED" : "DISABLED");
	super.setEnabled(enabled);
    }

/**
 * The tag argument is ignored.
 */
public SwitchablePanel(CardSwitchPanel panel, CardSwitchPanelTag cardswitchpaneltag)
{
        this(panel);
    }
}
