/*
 * Swing settings panel for clearing, recovering and temporarily showing the event log and link
 * history held by a SavedSection model. onStatusEvent binds the panel and looks up that model
 * through HIDE_TARGET. It must run before any button action or onModelChanged, since both read the
 * model field, which starts null. The Clear, Recover and check box actions call saveState,
 * clearSavedState and setPaused on the model. onModelChanged redraws the label, the saved-time
 * text and the enabled states from the model's availability, paused flag and recovery state.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class ClearHistoryPanel extends ConfigPanelBase
{
	/**
	 * Identifier of the one model this panel reads; it is also the only entry of targets, which
	 * getModelIdentifiers returns.
	 */
	private static final ModelIdentifier HIDE_TARGET = new ModelIdentifier(Keys.CLEAR_HISTORY, NetworkRole.TERMINAL);
	private static final ModelIdentifier[] targets = {HIDE_TARGET};
	private SavedSection model;
	/**
	 * Groups the clear and show-all sub-panels so they can be enabled together or one at a time.
	 */
	private final ValidityGroup visibilityBox;
	private final MultiLineLabel warningText;
	private final JLabel hiddenBeforeLabel;
	private final JTextField hiddenBeforeField;
	private final JButton clearButton;
	private final JButton recoverButton;
	private final MultiLineLabel showAllText;
	private final CheckBoxPanel showAllCheck;
	private final BasePanel clearPanel;
	private final BasePanel showAllPanel;
	private final BasePanel buttonPanel;

	/* ======================================================= ctor ==== */
	public ClearHistoryPanel()
	{
		// Stays null until onStatusEvent looks the model up.
		model = null;
		visibilityBox = new ValidityGroup();
		warningText = new MultiLineLabel();
		hiddenBeforeLabel = new JLabel();
		hiddenBeforeField = new JTextField();
		clearButton = new JButton();
		recoverButton = new JButton();
		showAllText = new MultiLineLabel();
		showAllCheck = new CheckBoxPanel();
		clearPanel = new BasePanel(new FormLayout());
		showAllPanel = new BasePanel(new FormLayout());
		buttonPanel = new BasePanel(new FormLayout());
		buildUi();
	}

	@Override
	public final void setActive(boolean checked)
	{
		// Enables or disables the grouped sub-panels before passing the state on to the base
		// class.
		setVisibilityChecked(checked);
		super.setActive(checked);
	}

	public final ModelIdentifier[] getModelIdentifiers()
	{	
		return targets;
	}

	public final void onStatusEvent(ViewRegistry registry)
	{
		bind(registry);
		model = (SavedSection) registry.findView(HIDE_TARGET);
		// Fails at once if the registry has no view for HIDE_TARGET, rather than later inside a
		// button action.
		Checks.requireNonNull(model);
	}

	private void setVisibilityChecked(boolean checked)
	{
		visibilityBox.setEnabled(checked);
	}

	private void buildUi()
	{
		visibilityBox.addComponent(clearPanel);
		visibilityBox.addComponent(showAllPanel);
		hiddenBeforeLabel.setFont(AppStyles.getControlFont());
		hiddenBeforeLabel.setText("Events and History hidden before:");
		/*
		 * read only
		 */
		hiddenBeforeField.setEditable(false);
		hiddenBeforeField.setFont(AppStyles.getControlFont());
		/*
		 * clear button
		 */
		clearButton.setText("Clear");
		clearButton.setMnemonic('L');
		clearButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				// Clear stores the current state in the model; Recover below removes that stored
				// state.
				getModel(ClearHistoryPanel.this).saveState();
			}
		});
		/*
		 * recover button
		 */
		recoverButton.setText("Recover");
		recoverButton.setMnemonic('r');
		recoverButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				getModel(ClearHistoryPanel.this).clearSavedState();
			}

		});
		/*
		 * check
		 */
		showAllCheck.setFont(AppStyles.getControlFont());
		showAllCheck.setText("Show all for this session");
		showAllCheck.setMnemonic('a');
		showAllCheck.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				// Passes the check box's new state to the model as its paused flag.
				getModel(ClearHistoryPanel.this).setPaused(getShowAllCheck(ClearHistoryPanel.this).isChecked());
			}

		});
		/* 
		 * warning text
		 */
		warningText
			.setMessage("This option will clear the entire event log and link history up until now. You can undo the clear by selecting the recover button.");
		warningText.setFont(AppStyles.getControlFont());
		/*
		 * show all text
		 */
		showAllText.setMessage(
			"This option will temporarily show all the events and history that have been cleared. This will last for the current "
				+ BrandingConfig.getApplicationShortName() +
				" session.");
		showAllText.setFont(AppStyles.getControlFont());
		/*
		 * button panel layout
		 */
		buttonPanel.add(new Spacer(), new GridBagSpec(
			0, 0, 1, 1, 1, 1, 18, 0,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		buttonPanel.add(clearButton, new GridBagSpec(
			1, 0, 1, 1, 0, 0, 18, 0,
			new Insets(0, 0, 0, 6), 0, 0)
		);
		// Recover follows Clear in the next column; the right inset of 6 on Clear keeps the two
		// buttons apart.
		buttonPanel.add(recoverButton, new GridBagSpec(
			2, 0, 1, 1, 0, 0, 18, 0,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		/*
		 * clear panel layout
		 */
		clearPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Clear Events and History"),
			BorderFactory.createEmptyBorder(6, 12, 12, 12))
		);
		clearPanel.add(warningText, new GridBagSpec(
			0, 0, 1, 1, 0, 0, 17, 1,
			new Insets(0, 0, 12, 0), 0, 0)
		);
		clearPanel.add(hiddenBeforeLabel, new GridBagSpec(
			0, 1, 1, 1, 0, 0, 17, 1,
			new Insets(0, 0, 6, 0), 0, 0)
		);
		clearPanel.add(hiddenBeforeField, new GridBagSpec(
			0, 2, 1, 1, 0, 0, 17, 1,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		clearPanel.add(buttonPanel, new GridBagSpec(
			0, 3, 1, 1, 0, 0, 17, 1,
			new Insets(12, 0, 0, 0), 200, 0)
		);
		/* 
		 * show all layout
		 */
		showAllPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Show All Temporarily"),
			BorderFactory.createEmptyBorder(6, 12, 12, 12))
		);
		showAllPanel.add(showAllText, new GridBagSpec(
			0, 0, 1, 1, 1, 1, 18, 1,
			new Insets(0, 0, 12, 0), 0, 0)
		);
		showAllPanel.add(showAllCheck, new GridBagSpec(
			0, 1, 1, 1, 0, 0, 17, 0,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		/* 
		 * main layout
		 */
		this.setLayout(new FormLayout());
		this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		this.add(clearPanel, new GridBagSpec(
			0, 0, 1, 1, 0, 0, 18, 1,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		this.add(showAllPanel, new GridBagSpec(
			0, 1, 1, 1, 0, 0, 18, 1,
			new Insets(12, 0, 0, 0), 0, 0)
		);
		this.add(new Spacer(), new GridBagSpec(
			10, 10, 1, 1, 1, 1, 18, 0,
			new Insets(0, 0, 0, 0), 0, 0)
		);
		// Both sub-panels start disabled until setActive or a model change turns them on.
		visibilityBox.setEnabled(false);
	}

	public final void onModelChanged(ItemChangeListener source, ChangeEvent3 event)
	{
		// Reads model with no null check, so onStatusEvent must have run first; when the model is
		// unavailable the group is disabled and the texts keep their last values.
		setVisibilityChecked(model.isAvailable());
		if (model.isAvailable())
		{
			boolean paused = model.paused;
			boolean hasRecovery = model.hasUsableState();
			// With a recovery state or while paused, the label shows the hidden-before text and
			// the field shows the saved time; with neither, the label says everything is shown and
			// the field is emptied.
			hiddenBeforeLabel.setText(hasRecovery || paused ? "Events and History hidden before:" :
				"All Events and History are being shown");
			hiddenBeforeField.setText(hasRecovery || paused ? model.formatSavedTime(true) : "");
			showAllCheck.setChecked(paused);
			// Show-all is usable only when something is hidden or already paused, clearing is
			// blocked while paused, and Recover needs a recovery state; for example, paused with
			// no recovery leaves show-all on, the clear panel off and Recover off.
			visibilityBox.setComponentEnabled(showAllPanel, hasRecovery || paused);
			visibilityBox.setComponentEnabled(clearPanel, !paused);
			buttonPanel.setChildEnabled(recoverButton, hasRecovery);
		}
	}

	/**
	 * Static accessors the anonymous listeners use to reach the panel's fields.
	 */
	public static SavedSection getModel(ClearHistoryPanel panel)
	{
		return panel.model;
	}

	public static CheckBoxPanel getShowAllCheck(ClearHistoryPanel panel)
	{
		return panel.showAllCheck;
	}

}
