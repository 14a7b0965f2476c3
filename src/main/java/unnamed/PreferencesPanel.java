package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edit > Preferences: the user's preferences (AppPreferences), each saved as soon as it is
 * changed: which warnings and confirmations are shown, the default time of a diagnostic control
 * timer, the modem profiles, the advanced diagnostics, and the CSV separator.
 */
public final class PreferencesPanel extends ConfigPanelBase implements ActionListener, ChangeListener
{
    /** The longest control timer offered, in minutes. */
    private static final int MAX_TIMER_MINUTES = 24 * 60;

    private final JCheckBox[] switches;
    private final PreferenceKey[] keys = { PreferenceKey.hideWarningDialog, PreferenceKey.hideCloseConfirmationDialog,
        PreferenceKey.hideHelpVersionWarnings, PreferenceKey.controlTimerAutoSelect, PreferenceKey.showModemProfiles,
        PreferenceKey.advancedDiagnosticsMode };
    private final String[] labels = { "Do not show warning dialogs", "Do not ask before closing",
        "Do not warn about the help version", "Select the control timer automatically", "Show modem profiles",
        "Advanced diagnostics" };
    private final JSpinner timerMinutes = new JSpinner(new SpinnerNumberModel(1, 1, MAX_TIMER_MINUTES, 1));

    public PreferencesPanel()
    {
        switches = new JCheckBox[keys.length];
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JPanel general = new JPanel(new FormLayout());
        general.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("General"),
            BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        for (int i = 0; i < keys.length; i++)
        {
            switches[i] = new JCheckBox(labels[i]);
            switches[i].setName(keys[i].toString());
            switches[i].addActionListener(this);
            general.add(switches[i], new GridBagSpec(0, i, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0));
        }
        JLabel timerLabel = new JLabel("Default control timer (minutes):");
        timerLabel.setLabelFor(timerMinutes);
        timerMinutes.setName("controlTimerDefault");
        timerMinutes.addChangeListener(this);
        general.add(timerLabel, new GridBagSpec(0, keys.length, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(9, 0, 0, 6), 0, 0));
        general.add(timerMinutes, new GridBagSpec(1, keys.length, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(9, 0, 0, 0), 0, 0));
        add(general, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(CsvPreferences.createPanel(), new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(new Spacer(), new GridBagSpec(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        load();
    }

    /** Shows the preferences as they are saved. */
    private void load()
    {
        for (int i = 0; i < keys.length; i++)
            switches[i].setSelected(AppPreferences.isOn(keys[i]));
        if (AppPreferences.hasIntValue())
            timerMinutes.setValue(Integer.valueOf(Math.max(1, Math.min(MAX_TIMER_MINUTES, AppPreferences.getIntValue()))));
    }

    public final void actionPerformed(ActionEvent event)
    {
        for (int i = 0; i < keys.length; i++)
            if (event.getSource() == switches[i])
                AppPreferences.set(keys[i], switches[i].isSelected());
    }

    public final void stateChanged(ChangeEvent event)
    {
        AppPreferences.setIntValue(((Number) timerMinutes.getValue()).intValue());
    }

    /** The preferences are the user's, not the terminal's: no model is bound. */
    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[0];
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        bind(registry);
    }

    /** Shown again: the preferences are read anew. */
    public final void onStart()
    {
        super.onStart();
        load();
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        // No model is bound (getModelIdentifiers names none).
    }
}
