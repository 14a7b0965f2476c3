/*
 * Shows the clock-source protection status of a node and lets the user lock the source to auto,
 * NCC or NPC. onStatusEvent looks up the StateTracker for sourceKey in the ViewRegistry, stores it
 * and binds. From then on, onModelChanged recomputes enablement and, for that tracker, refreshes
 * the status LEDs, the switch count, the radio selection and the protection label. Radio clicks go
 * through forwardAction to maybeSetAction, which calls applySetting on the tracker. Every path
 * reads clockSource, so onStatusEvent has to run before any model change or radio click is
 * handled.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public final class ClockSourcePanel extends ConfigPanelBase
{
    /**
     * Assigned only by setClockSource, which onStatusEvent calls; it stays null until then.
     */
    private StateTracker clockSource;

    private static final ModelIdentifier sourceKey =
        new ModelIdentifier(Keys.CLOCK_SOURCE, NetworkRole.NODE);

    /**
     * getModelIdentifiers returns this same array on every call, so all callers share the one
     * instance.
     */
    private static final ModelIdentifier[] sourceKeys =
        {
        sourceKey
        };

    /**
     * Holds the live-data and lock controls and is enabled only when the source is both available
     * and active; statusGroup holds the status header and label and is enabled whenever the source
     * is available.
     */
    private final ValidityGroup protectionGroup = new ValidityGroup();
    private final ValidityGroup statusGroup = new ValidityGroup();

    private final JPanel topFiller = new JPanel();
    private final JPanel bottomFiller = new JPanel();
    private final JPanel protectionPanel = new JPanel();
    private final JPanel lockPanel = new JPanel();
    private final JLabel protectionStatusHeader = new JLabel();
    private final JLabel currentSourceLabel = new JLabel();
    private final JLabel nccStatusLabel = new JLabel();
    private final JLabel npcStatusLabel = new JLabel();
    private final JLabel switchCountLabel = new JLabel();
    private final JTextField switchCountField = new JTextField();
    private final JLabel lockSourceLabel = new JLabel();
    private final JRadioButton autoRadio = new JRadioButton();
    private final JRadioButton nccRadio = new JRadioButton();
    private final JRadioButton npcRadio = new JRadioButton();
    private final ButtonGroup sourceGroup = new ButtonGroup();
    private final JPanel bottomPanel = new JPanel();
    private final JLabel protectionStatusLabel = new JLabel();
    /**
     * Loaded once per panel; refreshSourceState swaps the NCC and NPC labels between these two
     * icons.
     */
    private final ImageIcon liveIcon = IconLoader.load
        (this, "led_panel_live.gif");
    private final ImageIcon offIcon = IconLoader.load
        (this, "led_panel_off.gif");

    public ClockSourcePanel()
    {
        initComponents();
    }

    private void initComponents ()
    {
        statusGroup.addComponent(protectionStatusHeader);
        statusGroup.addComponent(protectionStatusLabel);
        protectionGroup.addComponent(currentSourceLabel);
        protectionGroup.addComponent(nccStatusLabel);
        protectionGroup.addComponent(npcStatusLabel);
        protectionGroup.addComponent(switchCountLabel);
        protectionGroup.addComponent(switchCountField);
        protectionGroup.addComponent(lockSourceLabel);
        protectionGroup.addComponent(autoRadio);
        protectionGroup.addComponent(nccRadio);
        protectionGroup.addComponent(npcRadio);
        // Both groups start disabled, and only updateEnablement turns them on once a model change
        // arrives.
        protectionGroup.setEnabled(false);
        statusGroup.setEnabled(false);

        protectionPanel.setLayout(new FormLayout());
        protectionPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Clock Source Protection"),
            BorderFactory.createEmptyBorder(6, 12, 6, 12)));

        lockPanel.setLayout(new FormLayout());
        lockPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Clock Source Locking"),
            BorderFactory.createEmptyBorder(6, 12, 6, 12)));

        protectionStatusHeader.setText("Protection Status:");
        // Until the first active refresh, the label shows the unavailable text, cross icon and
        // explanatory tooltip.
        updateProtectionStatus(false);

        protectionStatusLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        protectionStatusLabel.setName("protectionAvailableStatusLabel");
        protectionStatusLabel.setFont(AppStyles.getControlFont());
        currentSourceLabel.setText("Current Source:");
        currentSourceLabel.setName("onlineLabel");
        nccStatusLabel.setText("Node Controller Card (NCC)");
        nccStatusLabel.setIcon(offIcon);
        nccStatusLabel.setName("nccOnlineLabel");
        nccStatusLabel.setFont(AppStyles.getControlFont());
        npcStatusLabel.setText("Node Protection Card (NPC) plug-in");
        npcStatusLabel.setIcon(offIcon);
        npcStatusLabel.setName("npcOnlineLabel");
        npcStatusLabel.setFont(AppStyles.getControlFont());
        switchCountLabel.setText("Source Switch Count:");
        switchCountLabel.setName("switchCountLabel");
        switchCountField.setEditable(false);
        switchCountField.setName("switchCountText");
        switchCountField.setForeground(AppStyles.getColor("LiveDataValues"));
        switchCountField.setColumns(5);
        lockSourceLabel.setText("Lock Source:");
        lockSourceLabel.setName("manualLabel");

        Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        // One listener is shared by all three radios, and maybeSetAction tells them apart by the
        // event source.
        ActionListener listener = new ActionListener()
                {
            public final void actionPerformed(ActionEvent event)
            {
                ClockSourcePanel.forwardAction(ClockSourcePanel.this, event);
            }
        };

        autoRadio.setSelected(true);
        autoRadio.setText("Auto / Lock Off");
        autoRadio.setName("autoManualOnlineRadio");
        autoRadio.setBorder(border);
        autoRadio.setMnemonic('A');
        autoRadio.addActionListener(listener);
        nccRadio.setText("Node Controller Card (NCC)");
        nccRadio.setName("nccManualOnlineRadio");
        nccRadio.setBorder(border);
        nccRadio.setMnemonic('N');
        nccRadio.addActionListener(listener);
        npcRadio.setText("Node Protection Card (NPC) plug-in");
        npcRadio.setName("npcManualOnlineRadio");
        npcRadio.setBorder(border);
        npcRadio.setMnemonic('P');
        npcRadio.addActionListener(listener);
        // The group keeps the three choices exclusive. setSelected called from refreshSourceState
        // fires no ActionEvent, so reflecting the model's setting never writes it back through
        // applySetting.
        sourceGroup.add(autoRadio);
        sourceGroup.add(nccRadio);
        sourceGroup.add(npcRadio);

        // Protection panel layout
        protectionPanel.add(protectionStatusHeader, new GridBagSpec(0, 0, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 12, 12), 0, 0));
        // The protection form uses two columns: captions in column 0 and values in column 1, with
        // the NPC status on row 2 under the NCC status as the second current-source line.
        protectionPanel.add(protectionStatusLabel, new GridBagSpec(1, 0, 1, 1, 0.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 11, 0), 0, 0));
        protectionPanel.add(currentSourceLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6,
                12), 0, 0));
        protectionPanel.add(nccStatusLabel, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                0, 6, 0), 0, 0));
        protectionPanel.add(npcStatusLabel, new GridBagSpec(1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                0, 12, 0), 0, 0));
        protectionPanel.add(switchCountLabel, new GridBagSpec(0, 3, 1, 1, 0.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 12, 12), 0, 0));
        protectionPanel.add(switchCountField, new GridBagSpec(1, 3, 1, 1, 0.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 11, 0), 0, 0));
        // Lock panel layout
        lockPanel.add(topFiller, new GridBagSpec(10, 10, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
                0, 0, 0), 0, 0));
        lockPanel.add(lockSourceLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 12), 0, 0));
        lockPanel.add(autoRadio, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0));
        lockPanel.add(nccRadio, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0));
        lockPanel.add(npcRadio, new GridBagSpec(1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0));
        lockPanel.add(bottomFiller, new GridBagSpec(10, 10, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
                0, 0, 0), 0, 0));
        // Main panel layout
        setLayout(new FormLayout());
        add(protectionPanel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                0, 0, 12, 0), 0, 0));
        add(lockPanel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                0, 0, 0, 0), 0, 0));
        // Placed in column 1 with full weights, it soaks up the leftover width and height, so the
        // two bordered panels keep their preferred size at the top left.
        add(bottomPanel, new GridBagSpec(1, 2, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                0, 0, 0, 0), 0, 0));
    }


    /**
     * When protection is available, the label gets the OK icon and no tooltip; otherwise it gets
     * the cross icon, loaded on each call, and a tooltip explaining why.
     */
    private void updateProtectionStatus (boolean available)
    {
        String text;
        ImageIcon icon;
        String toolTip;

        if (available)
        {
            text = "Protection Available";
            toolTip = null;
            icon = IconLoader.OK.getIcon();
        }
        else
        {
            text = "Protection Unavailable";
            toolTip =
                "The clock source protection is not available for this hardware configuration";
            icon = IconLoader.load(this, "cross32.gif");
        }

        protectionStatusLabel.setText(text);
        protectionStatusLabel.setToolTipText(toolTip);
        protectionStatusLabel.setIcon(icon);
    }

    /**
     * Events from a radio that is not now selected, or from any other source, do nothing. Auto
     * maps to PLAIN, NCC to EMPHASIS and NPC to STRONG, and every branch targets clockSource.
     */
    private void maybeSetAction (ActionEvent event)
    {
        final StateTracker valueModel;
        final ModeFlag mode;

        if (event.getSource() == autoRadio)
        {
            if (!autoRadio.isSelected())
            {
                return;
            }

            valueModel = clockSource;
            mode = ModeFlag.PLAIN;
        }
        else if (event.getSource() == nccRadio)
        {
            if (!nccRadio.isSelected())
            {
                return;
            }

            valueModel = clockSource;
            mode = ModeFlag.EMPHASIS;
        }
        else if (event.getSource() == npcRadio)
        {
            if (!npcRadio.isSelected())
            {
                return;
            }

            valueModel = clockSource;
            mode = ModeFlag.STRONG;
        }
        else
        {
            return;
        }

        valueModel.applySetting(mode);
    }

    public final ModelIdentifier[] getModelIdentifiers ()
    {
        return sourceKeys;
    }

    /**
     * The tracker is stored before bind runs, so it is in place for anything bind triggers; a view
     * that is not a StateTracker fails the cast.
     */
    public final void onStatusEvent (ViewRegistry views)
    {
        setClockSource(
            (StateTracker) views.findView(sourceKey));
        bind(views);
    }

    private void setClockSource (StateTracker newSource)
    {
        Checks.requireNonNull(new Object[] {newSource});
        clockSource = newSource;
    }

    public final void onModelChanged (ItemChangeListener model, ChangeEvent3 changeEvent)
    {
        // Enablement is recomputed for every model change, whichever model sent it.
        updateEnablement();

        if (model == clockSource)
        {
            refreshSourceState();
        }
    }

    private void refreshSourceState ()
    {
        ModeFlag setting;

        // While the source is unavailable, the display is left exactly as it was, including the
        // protection label.
        if (!clockSource.isAvailable())
        {
            return;
        }

        final boolean active = clockSource.isActive();

        // An inactive source skips the LED, count and radio updates, but the label below still
        // switches to unavailable.
        if (active)
        {
            final NpcTdmClockSource lastState = clockSource.getLastState();
            // At most one LED is live. For example, a last state of NCC gives the NCC label the
            // live icon and LiveDataValues colour, while NPC gets the off icon and black.
            final boolean nccOnline = (lastState == NpcTdmClockSource.NCC);
            final boolean npcOnline = (lastState == NpcTdmClockSource.NPC);
            final ImageIcon nccServerIcon = (nccOnline) ? liveIcon
                                                        : offIcon;
            final ImageIcon npcServerIcon = (npcOnline) ? liveIcon
                                                        : offIcon;
            final Color foreground = AppStyles.getColor(
                "LiveDataValues");
            final Color blackForeground = AppStyles.getColor("Black");

            nccStatusLabel.setIcon(nccServerIcon);
            npcStatusLabel.setIcon(npcServerIcon);
            nccStatusLabel.setForeground(
                (nccOnline) ? foreground : blackForeground);
            npcStatusLabel.setForeground(
                (npcOnline) ? foreground : blackForeground);

            final String lastLevel = String.valueOf(clockSource.getLastLevel());

            // The text is written only when it differs, so an unchanged count causes no document
            // update in the field.
            if (!switchCountField.getText().equals(lastLevel))
            {
                switchCountField.setText(lastLevel);
            }

            setting = clockSource.getSetting();

            // An inactive or unflagged setting selects auto, a flagged NCC or NPC kind selects
            // that radio, and a flagged setting of any other kind leaves the selection unchanged.
            if (!setting.isActive() || !setting.flagged)
            {
                autoRadio.setSelected(true);
            }
            else if ((setting.flagged)
                     && (setting.kind == NpcTdmClockSource.NCC))
            {
                nccRadio.setSelected(true);
            }
            else if ((setting.flagged)
                     && (setting.kind == NpcTdmClockSource.NPC))
            {
                npcRadio.setSelected(true);
            }
        }

        updateProtectionStatus(active);
    }

    /**
     * Beyond the base handling, both groups are hidden while the panel is inactive.
     */
    public final void setActive (boolean active)
    {
        super.setActive(active);
        protectionGroup.setVisible(active);
        statusGroup.setVisible(active);
    }

    private void updateEnablement ()
    {
        final boolean available = clockSource.isAvailable();
        // For example, an available but inactive source enables statusGroup and disables
        // protectionGroup.
        final boolean protection = available && clockSource.isActive();

        protectionGroup.setEnabled(protection);
        statusGroup.setEnabled(available);
    }

    /**
     * Static entry point that the anonymous radio listener uses to reach the private
     * maybeSetAction.
     */
    public static void forwardAction (ClockSourcePanel panel, ActionEvent event)
    {
        panel.maybeSetAction(event);
    }
}
