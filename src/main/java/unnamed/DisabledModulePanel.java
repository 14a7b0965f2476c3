/*
 * Shows one message with an icon, with a filler row below it, and lets its owner show, reword or
 * hide the panel to match a module's state.
 */
package unnamed;

import java.awt.Insets;

public final class DisabledModulePanel extends BasePanel
{

	public DisabledModulePanel(HG config, String message, IconFactory iconFactory)
	{
		messageLabel = new MessageLabel();
		owner = config;
		messageLabel.setMessage(message);
		messageLabel.setIcon(iconFactory.create(this));
		messageLabel.setName("disabledComponentLabel");
		setLayout(new FormLayout());
		add(messageLabel, new GridBagSpec(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
		add(new Spacer(), new GridBagSpec(0, 1, 1, 1, 0.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * A non-null message always wins. With none, status false shows the OK notice and true hides
	 * the panel; owner resolves back to this same panel.
	 */
	public final void update(Describable message, boolean status)
	{
		if(message != null)
		{
			HG.getDisabledPanel(owner).setVisible(true);
			messageLabel.setMessage(message.getDescription());
			messageLabel.setIcon(message.getIcon());
		} else
		if(!status)
		{
			HG.getDisabledPanel(owner).setVisible(true);
			messageLabel.setMessage("The selected module is now OK.");
			messageLabel.setIcon(IconLoader.OK_ICON.create(this));
		} else
		{
			HG.getDisabledPanel(owner).setVisible(false);
		}
	}

	private final MessageLabel messageLabel;
	private final HG owner;
}
