/*
 * Builds the Swing controls for tributary performance monitoring and keeps them in step with three
 * bound sources. The item source supplies the list of tributaries; the clock settings hold the
 * selected index, the direction and the enabled state; the marker source supplies the markers for
 * each tributary. Input in the combo, the direction buttons and the checkbox writes into the clock
 * settings, and onSourceChanged then routes each change event back into the widgets according to
 * which source sent it. Listeners are removed while the code sets widgets itself, so its own
 * updates do not write back into the settings.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TributaryMonitorPanel
	extends ViewLifecycleAdapter
	implements RequestHandler
{
    private final ItemSource2  itemSource;
	private final ClockSettings     clockSettings;
	private final MarkerSource       marker;
    /**
     * Stays null until rebuildTributaryCombo first runs after the item source reports a change; it
     * has one entry per combo item, in the same order.
     */
    private       NumberedLabel[]     tributaryItems;
    private final BasePanel     contentPanel      = new BasePanel(new FormLayout());
    private final JComboBox     tributaryCombo    = new JComboBox();
    private final JToggleButton busFacingButton   = new JToggleButton("Bus Facing");
    private final JToggleButton lineFacingButton  = new JToggleButton("Line Facing");
    private final JLabel        hintLabel         = new JLabel("To apply changes to the monitoring press the Send button.");
    private final JCheckBox     enableCheckBox    = new JCheckBox("Enable Tributary Performance Monitoring");
    /**
     * Kept in a field so that it can be removed and added again around changes the code makes to
     * the combo.
     */
    private final ActionListener   comboListener;
    private final BasePanel     controlPanel      = new BasePanel(new FormLayout());
    /**
     * Kept in a field for the same reason: refreshEnableState removes it while it sets the
     * checkbox from the settings.
     */
    private final ActionListener   enableListener;
    private final ButtonSizer   buttonSizer       = new ButtonSizer();
    private final ProbeValuesPanel probePanel;
    private final ClearResultsPanel     clearPanel;
    private final JLabel        waitLabel         = new JLabel(
		"Press Send to start monitoring", IconLoader.SEND_PROMPT.getIcon(), JLabel.LEFT);
    private       JLabel        monitoredLabel    = new JLabel("Monitored Tributary:");

    /**
     * A copy of clockSettings.isActive(), taken on each change from the clock settings and
     * returned by isDirty.
     */
    private boolean monitoredDirty;

    public TributaryMonitorPanel(
		Described described, ItemSource2 tributaryItemSource,
		ClockSettings clockSettings, MarkerSource tributaryMarker)
    {
		super(described);

		itemSource = tributaryItemSource;
		this.clockSettings = clockSettings;
		marker = tributaryMarker;

		// Each source must implement DataBinder and ChangeListener4, or these casts throw during
		// construction.
		bind((DataBinder)itemSource);
		bind((DataBinder)this.clockSettings);
		bind((DataBinder)marker);
        attach((ChangeListener4)itemSource);
        attach((ChangeListener4)this.clockSettings);
        attach((ChangeListener4)marker);

		// The selected combo index is written straight into the clock settings as their priority.
		comboListener = new ActionListener()
		{
			public final void actionPerformed(ActionEvent actionEvent)
			{
				TributaryMonitorPanel.this.clockSettings.setPriority(tributaryCombo.getSelectedIndex());
			}
		};

		enableListener = new ActionListener()
		{
			public final void actionPerformed(ActionEvent actionEvent)
			{
				applyMonitoring();
			}
		};

		// Built once the listeners exist, so the combo and the checkbox get them.
		buildLayout();

		// The probe and clear panels are built from the clock status after the layout.
		// refreshEnableState uses them, so it must not run before this point.
		final ConnectionGroup clockStatus = this.clockSettings.getStatus();
		probePanel = new ProbeValuesPanel(clockStatus.handles);
		clearPanel = new ClearResultsPanel(clockStatus, buttonSizer);
    }

    /**
     * Sets up the widgets and places them in the two panels. It only attaches listeners that
     * already exist, so the constructor calls it after they are assigned.
     */
    private void buildLayout()
    {
		waitLabel.setFont(AppStyles.getBoldControlFont());
		waitLabel.setVisible(false);
		tributaryCombo.setRenderer(new TributaryCellRenderer());
		tributaryCombo.addActionListener(comboListener);
		// The button group makes the two direction buttons exclusive, and bus facing starts
		// selected until updateDirectionButtons reflects the settings.
		final ButtonGroup buttongroup = new ButtonGroup();
		buttongroup.add(busFacingButton);
		buttongroup.add(lineFacingButton);
		busFacingButton.setMnemonic('B');
		lineFacingButton.setMnemonic('L');
		busFacingButton.setMargin(new Insets(0, 0, 0, 3));
		lineFacingButton.setMargin(new Insets(0, 0, 0, 3));
		busFacingButton.setSelected(true);
		// Acting only when the button is selected means that a button being deselected sends no
		// direction.
		busFacingButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent actionEvent)
			{
				if(busFacingButton.isSelected()) setDirection(MonitorDirection.BUS_FACING);
			}
		});
		lineFacingButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent actionEvent)
			{
				if(lineFacingButton.isSelected()) setDirection(MonitorDirection.LINE_FACING);
			}
		});
		enableCheckBox.addActionListener(enableListener);
		enableCheckBox.setMnemonic('T');
		hintLabel.setVisible(false);
		hintLabel.setIcon(IconLoader.INFO.getIcon(this));
		busFacingButton.setIcon(IconLoader.BUS_FACING.getIcon(this));
		lineFacingButton.setIcon(IconLoader.LINE_FACING.getIcon(this));
		monitoredLabel.setLabelFor(tributaryCombo);
		// The control grid runs from top to bottom: the tributary label, the combo, the direction
		// label, the two direction buttons side by side in columns 0 and 1, then the hint.
		controlPanel.add(monitoredLabel, new GridBagBuilder(0, 1).setGridPosition(2, 1).setInsets(new Insets(0, 0, 6, 0)).constraints);
		controlPanel.add(tributaryCombo, new GridBagBuilder(0, 2).setGridPosition(2, 1).setInsets(new Insets(0, 0, 12, 0)).constraints);
		controlPanel.add(new JLabel("Monitored Direction:"), new GridBagBuilder(0, 3).setGridPosition(2, 1).setInsets(new Insets(0, 0, 6, 0)).constraints);
		controlPanel.add(busFacingButton, new GridBagBuilder(0, 4).setInsets(new Insets(0, 0, 0, 6)).constraints);
		controlPanel.add(lineFacingButton, new GridBagBuilder(1, 4).constraints);
		controlPanel.add(hintLabel, new GridBagBuilder(0, 5).setGridPosition(2, 1).setInsets(new Insets(18, 0, 6, 0)).constraints);
		contentPanel.prepareChild(controlPanel, false);
		// The wait label sits above the controls in the content panel and is hidden until
		// updateStatusLabel shows it.
		contentPanel.add(waitLabel, new GridBagBuilder(0, 1).setInsets(new Insets(0, 0, 12, 0)).constraints);
		contentPanel.add(controlPanel, new GridBagBuilder(0, 2).constraints);
    }

    /**
     * Checking the box selects priority 0, the first tributary, and unchecking it resets the
     * settings. The checkbox and the panels are then synced again from what the settings now
     * report.
     */
    private void applyMonitoring()
    {
		final boolean flag = enableCheckBox.isSelected();

        if(flag) clockSettings.setPriority(0);
        else clockSettings.reset();

		refreshEnableState();
    }

    private void setDirection(final TributaryDirection clockMode)
    {
        clockSettings.setMode(clockMode);
    }

    /**
     * Sends each event to the updates for the source that sent it. The direction buttons and the
     * data-changed notice are refreshed for every event, whatever its source.
     */
    public final void onSourceChanged(final ChangeEvent3 changeEvent)
    {
        if(changeEvent.getSource() == itemSource) reloadTributaries();
		else if(changeEvent.getSource() == clockSettings)
		{
			refreshEnableState();
			selectCurrentTributary();
			updateStatusLabel();
			updateDirty();
        }
		else if(changeEvent.getSource() == marker) updateTributaryItems();

        // This runs for every source because the direction has no event of its own here.
        updateDirectionButtons();
        fireDataChanged();
    }

    private void updateDirty()
    {
        monitoredDirty = clockSettings.isActive();
    }

    /**
     * The enable listener is removed around setSelected, so that setting the box from the settings
     * is not handled like a user click.
     */
    private void refreshEnableState()
    {
		enableCheckBox.removeActionListener(enableListener);
		final boolean flag = clockSettings.isEnabled();
		enableCheckBox.setSelected(flag);
		// All three panels follow the same enabled flag as the checkbox.
		contentPanel.setContentEnabled(flag);
		probePanel.setContentEnabled(flag);
		clearPanel.setContentEnabled(flag);
		enableCheckBox.addActionListener(enableListener);
    }

    private void updateStatusLabel()
    {
        // The wait label is visible only when the settings are available, locked and enabled
        // together.
        waitLabel.setVisible(clockSettings.isAvailable() &&
							 clockSettings.isLocked() &&
							 clockSettings.isEnabled());
    }

    /**
     * Selects the button that matches the current mode, and the button group deselects the other
     * one. A mode that is neither bus facing nor line facing leaves both buttons as they are.
     */
    private void updateDirectionButtons()
    {
        final JToggleButton jtogglebutton;

        if(clockSettings.getMode() == MonitorDirection.BUS_FACING)
        {
            jtogglebutton = busFacingButton;
        }
		else
		{
            if(clockSettings.getMode() != MonitorDirection.LINE_FACING) return;
            jtogglebutton = lineFacingButton;
        }

        jtogglebutton.setSelected(true);
    }

    private void updateTributaryItems()
    {
        for(int i = 0; i < tributaryItems.length; ++i)
        {
            final NumberedLabel numberedlabel = tributaryItems[i];
            // Item ids start at 1 while the marker source is indexed from 0; for example, the item
            // with id 3 gets the markers at index 2.
            numberedlabel.items = marker.getMarkers(numberedlabel.id - 1);
        }
    }

    private void reloadTributaries()
    {
        // The order matters here: the items must exist before the selection and the markers can be
        // applied to them.
        rebuildTributaryCombo();
        selectCurrentTributary();
        updateTributaryItems();
    }

    private void rebuildTributaryCombo()
    {
        // JComboBox fires action events as items are removed and added, so the listener is removed
        // first; otherwise each rebuild would overwrite the stored priority.
        tributaryCombo.removeActionListener(comboListener);
        tributaryCombo.removeAllItems();
        // The number of items comes from getFlags(). Each item is constructed from
        // getColumnWidth(i) and named by getLabel(i).
        tributaryItems = new NumberedLabel[itemSource.getFlags()];

        for(int i = 0; i < tributaryItems.length; ++i)
        {
            tributaryItems[i] = new NumberedLabel(itemSource.getColumnWidth(i));
            tributaryItems[i].name = itemSource.getLabel(i);
            tributaryCombo.addItem(tributaryItems[i]);
        }

        tributaryCombo.addActionListener(comboListener);
    }

    private void selectCurrentTributary()
    {
        tributaryCombo.removeActionListener(comboListener);
        // The priority is used directly as the combo index, so it must be -1 or less than the item
        // count, because JComboBox rejects any other index.
        tributaryCombo.setSelectedIndex(clockSettings.getPriority());
        tributaryCombo.addActionListener(comboListener);
    }

    public final JCheckBox getEnableCheckBox()
    {
        return enableCheckBox;
    }

    public final JComponent getContentPanel()
    {
        return contentPanel;
    }

    public final JComponent getDetailPanel()
    {
        return probePanel;
    }

    public final JComponent getMonitorPanel()
    {
        return clearPanel;
    }

    /**
     * Reports the last copy of the settings' active flag rather than asking the settings again.
     */
    public final boolean isDirty()
    {
        return monitoredDirty;
    }

    /**
     * A single instance renders every combo row. Each call clears it and fills it again with the
     * tributary number, the quoted name and a strip of marker icons.
     */
    private static final class TributaryCellRenderer
		extends JPanel
		implements ListCellRenderer
    {
        private JLabel     nameLabel;
        private JLabel     valueLabel;
        private CellRowPanel     cellPanel;

	public TributaryCellRenderer()
	{
	    super();
	    nameLabel  = new JLabel();
	    valueLabel = new JLabel();
	    cellPanel  = new CellRowPanel();
	    setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
	    setDoubleBuffered(false);
	    nameLabel.setOpaque(false);
	    valueLabel.setOpaque(false);
	    nameLabel.setFont(AppStyles.getControlFont());
	    valueLabel.setFont(AppStyles.getControlFont());
	    // Fixed label widths keep the name, the quoted label and the markers lined up from row to
	    // row.
	    nameLabel.setPreferredSize(new Dimension(55, 22));
	    valueLabel.setPreferredSize(new Dimension(163, 22));
	}

        public final Component getListCellRendererComponent(
	    final JList jlist, final Object obj, final int i,
	    final boolean flag, final boolean flag1)
        {
	    final NumberedLabel numberedlabel = (NumberedLabel)obj;
	    // Children are cleared on every call because the one panel is reused; a null value, such
	    // as an empty combo, leaves only the background.
	    removeAll();
	    if(numberedlabel != null) populate(numberedlabel);
	    (flag? this : this).setBackground(flag?
	        MetalLookAndFeel.getMenuSelectedBackground() :
		MetalLookAndFeel.getMenuBackground());
	    return this;
        }

        private void populate(final NumberedLabel numberedlabel)
        {
	    nameLabel.setText("Trib #" + String.valueOf(numberedlabel.id) + " ");
	    valueLabel.setText(quotedName(numberedlabel));
	    // The marker strip uses 16 by 16 icons, with 2 and 0 passed as the remaining layout
	    // values.
	    final JComponent jcomponent = cellPanel.build(numberedlabel.items,
	        new Dimension(16, 16), 2, 0);
	    add(nameLabel);
	    add(valueLabel);
	    add(jcomponent);
        }

        private static String quotedName(final NumberedLabel numberedlabel)
        {
	    final String s;
	    // A name is quoted only when it has text; for example, Alpha becomes "Alpha" with the
	    // quotes, while null or an empty name gives an empty string.
	    return (s = numberedlabel.name) != null && s.length() > 0?
	        ("\"" + s + "\"") : "";
        }

	/**
	 * The repaint methods do nothing, and the property-change methods drop their notices, which
	 * spares work for each cell of the reused renderer.
	 */
	public final void repaint(long l, int i, int j, int k, int i1) {}
        public final void repaint(Rectangle rectangle) {}
        public final void firePropertyChange(String s, Object obj, Object obj1) {
	    // The notice is passed on only when the property name is the same String instance as the
	    // literal "text".
	    if(s == "text") super.firePropertyChange(s, obj, obj1);
	}
        public final void firePropertyChange(String s, byte b1, byte b2) {}
        public final void firePropertyChange(String s, char c, char c1) {}
        public final void firePropertyChange(String s, short si, short si1) {}
        public final void firePropertyChange(String s, int i, int j) {}
        public final void firePropertyChange(String s, long l, long l1) {}
        public final void firePropertyChange(String s, float f, float f1) {}
        public final void firePropertyChange(String s, double d, double d1) {}
        public final void firePropertyChange(String s, boolean flag, boolean flag1) {}
    }
}
