/*
 * Asks how long a diagnostic safety timer should run and returns the answer in seconds: 60 for the
 * test option, the sum of the three spinners for a chosen time, or -1 for always on. The always-on
 * option sits in a panel that the Advanced button shows or hides. getTimeout returns a saved
 * nonzero value without asking when the auto-select preference is on; otherwise it calls
 * showDialog. Cancel, dismiss and closing the window set a flag that showDialog turns into
 * TimerCancelledException. Otherwise saveSelection writes the value and the checkbox state to
 * AppPreferences, and initSelection restores that value the next time the dialog is built.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class TimeoutDialog {

  private final JPanel contentPanel = new JPanel();
  private final JButton okButton = new JButton("Ok");
  private final JButton cancelButton = new JButton("Cancel");
  private final JButton advancedButton = new JButton("Advanced");
  private final JRadioButton alwaysOnRadio = new JRadioButton("Always On (must be manually turned off)");
  private final JRadioButton testRadio = new JRadioButton("Test for 60 seconds");
  private final JRadioButton timeSelectRadio = new JRadioButton("On for");
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private final CloseableDialog dialog;
  /**
   * Cleared at the start of each showDialog and set by the Cancel button, the dismiss override and
   * both window listeners; the Ok button leaves it false.
   */
  private boolean cancelled;
  private final Slider hoursSpinner;
  private final Slider minutesSpinner;
  private final Slider secondsSpinner;
  private final JPanel timePanel;
  private final JPanel testPanel;
  private final JPanel optionPanel;
  private JLabel hoursLabel;
  private JLabel minutesLabel;
  private JLabel secondsLabel;
  private JCheckBox saveDefaultCheck;
  /**
   * Mirrors whether the always-on panel is shown; the Advanced button flips it through
   * setAdvancedVisible.
   */
  private boolean advancedShown;

  private void cancel() {
    this.cancelled = true;
  }

  /**
   * Hiding the panel while always on is selected moves the choice to the time option, so a hidden
   * option cannot stay selected; pack then resizes the dialog to the new content.
   */
  private void setAdvancedVisible(boolean visible) {
    this.advancedButton.setIcon((visible ? IconLoader.EXPANDED : IconLoader.COLLAPSED).load(this));
    this.optionPanel.setVisible(visible);
    if (!visible && this.alwaysOnRadio.isSelected()) {
      this.timeSelectRadio.setSelected(true);
      this.updateTimeFieldsEnabled();
    }

    this.advancedShown = visible;
    this.dialog.pack();
  }

  /**
   * Runs from the constructor after every component field is created, and wires the listeners
   * before initSelection so that the restored selection already triggers the Ok validation.
   */
  private void initComponents() {
    this.testRadio.setName("testRadio");
    this.timeSelectRadio.setName("timeSelectRadio");
    this.alwaysOnRadio.setName("alwaysOnRadio");
    this.hoursSpinner.setName("hoursSpinner");
    this.minutesSpinner.setName("minutesSpinner");
    this.secondsSpinner.setName("secondsSpinner");
    this.okButton.setName("okButton");
    this.cancelButton.setName("cancelButton");
    this.advancedButton.setName("advancedButton");
    this.saveDefaultCheck.setToolTipText("The default can be changed or removed later");
    this.saveDefaultCheck.setName("saveDefaultCheck");
    this.saveDefaultCheck.setMnemonic('D');
    this.buttonGroup.add(this.testRadio);
    this.buttonGroup.add(this.timeSelectRadio);
    this.buttonGroup.add(this.alwaysOnRadio);
    this.testRadio.setMnemonic('T');
    this.timeSelectRadio.setMnemonic('O');
    this.alwaysOnRadio.setMnemonic('w');
    this.advancedButton.setMnemonic('A');
    // Only user clicks fire action events, so programmatic selection changes must call
    // updateTimeFieldsEnabled themselves, as setAdvancedVisible and the end of this method do.
    ActionListener al = new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        TimeoutDialog.this.updateTimeFieldsEnabled();
      }
    };
    this.testRadio.addActionListener(al);
    this.timeSelectRadio.addActionListener(al);
    this.alwaysOnRadio.addActionListener(al);
    // Test is the default choice; initSelection may replace it with the saved one.
    this.testRadio.setSelected(true);
    this.optionPanel.setLayout(new FormLayout());
    this.optionPanel.add(this.alwaysOnRadio, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.optionPanel.add(new Spacer(), new GridBagSpec(9, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.testPanel.setLayout(new FormLayout());
    this.testPanel.add(this.testRadio, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.testPanel.add(new Spacer(), new GridBagSpec(9, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    final ChangeListener cl = new ChangeListener() {
      public final void stateChanged(ChangeEvent event) {
        // A zero total is invalid only for the time option. Example: On for with 0, 0 and 0 gives
        // false, turns the three fields red and disables Ok; selecting Test or Always On, or
        // raising any spinner to 1, makes it true again.
        boolean ok = ((Integer)TimeoutDialog.this.hoursSpinner.getValue()).intValue() != 0 || ((Integer)TimeoutDialog.this.minutesSpinner.getValue()).intValue() != 0 || ((Integer)TimeoutDialog.this.secondsSpinner.getValue()).intValue() != 0 || TimeoutDialog.this.testRadio.isSelected() || TimeoutDialog.this.alwaysOnRadio.isSelected();
        TimeoutDialog.this.hoursSpinner.getEditorField().setForeground(ok ? Color.black : Color.red);
        TimeoutDialog.this.minutesSpinner.getEditorField().setForeground(ok ? Color.black : Color.red);
        TimeoutDialog.this.secondsSpinner.getEditorField().setForeground(ok ? Color.black : Color.red);
        TimeoutDialog.this.okButton.setEnabled(ok);
      }
    };
    // Registered on the radios as well as the spinners so that switching options re-runs the
    // check, not only editing a number.
    this.alwaysOnRadio.addChangeListener(cl);
    this.testRadio.addChangeListener(cl);
    this.timeSelectRadio.addChangeListener(cl);
    this.hoursSpinner.getEditorField().setColumns(2);
    this.hoursSpinner.addChangeListener(cl);
    this.minutesSpinner.getEditorField().setColumns(2);
    this.minutesSpinner.addChangeListener(cl);
    this.secondsSpinner.getEditorField().setColumns(2);
    this.secondsSpinner.addChangeListener(cl);
    this.timePanel.setLayout(new FormLayout());
    this.timePanel.add(this.timeSelectRadio, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.hoursSpinner, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.hoursLabel, new GridBagSpec(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.minutesSpinner, new GridBagSpec(3, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.minutesLabel, new GridBagSpec(4, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.secondsSpinner, new GridBagSpec(5, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(this.secondsLabel, new GridBagSpec(6, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.timePanel.add(new Spacer(), new GridBagSpec(9, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.cancelButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        // The flag is set before hiding so showDialog sees it as soon as show returns.
        TimeoutDialog.this.cancel();
        TimeoutDialog.this.dialog.hide();
      }
    });
    this.okButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        // Hides without touching the flag, so showDialog goes on to saveSelection.
        TimeoutDialog.this.dialog.hide();
      }
    });
    this.advancedButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        TimeoutDialog.this.setAdvancedVisible(!TimeoutDialog.this.advancedShown);
      }
    });
    // 2 is SwingConstants.LEFT: the label sits to the left of the expand or collapse icon.
    this.advancedButton.setHorizontalTextPosition(2);
    this.advancedButton.setIcon(IconLoader.COLLAPSED.load(this));
    this.contentPanel.setLayout(new FormLayout());
    this.contentPanel.add(this.testPanel, new GridBagSpec(0, 0, 4, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
    this.contentPanel.add(this.timePanel, new GridBagSpec(0, 2, 4, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.contentPanel.add(this.optionPanel, new GridBagSpec(0, 3, 4, 1, 1.0D, 0.0D, 18, 2, new Insets(6, 0, 0, 0), 0, 0));
    this.contentPanel.add(new Spacer(), new GridBagSpec(0, 4, 4, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 18, 0), 400, 0));
    this.contentPanel.add(this.saveDefaultCheck, new GridBagSpec(0, 7, 4, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
    this.contentPanel.add(new Spacer(), new GridBagSpec(1, 10, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    this.contentPanel.add(this.okButton, new GridBagSpec(2, 10, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.contentPanel.add(this.cancelButton, new GridBagSpec(3, 10, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.contentPanel.add(this.advancedButton, new GridBagSpec(0, 10, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    this.dialog.getContentPane().setLayout(new BorderLayout());
    this.dialog.getContentPane().add(this.contentPanel, "Center");
    this.initSelection();
    // The checkbox starts from the same preference getTimeout checks, so an already enabled
    // default stays enabled unless the user clears it.
    this.saveDefaultCheck.setSelected(AppPreferences.isOn(PreferenceKey.controlTimerAutoSelect));
    // Needed because setSelected in initSelection fires no action event.
    this.updateTimeFieldsEnabled();
  }

  private void updateTimeFieldsEnabled() {
    // Spinners and their labels are editable only while On for is selected; their values stay in
    // place when disabled.
    boolean enabled = this.timeSelectRadio.isSelected();
    this.hoursLabel.setEnabled(enabled);
    this.hoursSpinner.setEnabled(enabled);
    this.minutesLabel.setEnabled(enabled);
    this.minutesSpinner.setEnabled(enabled);
    this.secondsLabel.setEnabled(enabled);
    this.secondsSpinner.setEnabled(enabled);
  }

  private void initSelection() {
    // With no saved value the constructor defaults stand: Test selected, 5 minutes in the time
    // fields and the always-on panel hidden.
    if (!AppPreferences.hasIntValue()) {
      this.setAdvancedVisible(false);
    } else {
      int savedTimeout = AppPreferences.getIntValue();
      // Always on needs the advanced panel visible, because its radio button lives there.
      if (savedTimeout == -1) {
        this.setAdvancedVisible(true);
        this.alwaysOnRadio.setSelected(true);
      } else if (savedTimeout == 60) {
        this.setAdvancedVisible(false);
        this.testRadio.setSelected(true);
      } else if (savedTimeout > 0) {
        this.setAdvancedVisible(false);
        this.timeSelectRadio.setSelected(true);
        this.secondsSpinner.setValue(new Integer(savedTimeout % 60));
        this.minutesSpinner.setValue(new Integer(savedTimeout / 60 % 60));
        this.hoursSpinner.setValue(new Integer(savedTimeout / 3600));
      }
    }

  }

  public final int getTimeout() throws TimerCancelledException {
    // Both the preference and a stored value are needed to skip the dialog; a stored -1 is
    // returned as is, while 0 still opens the dialog.
    if (AppPreferences.isOn(PreferenceKey.controlTimerAutoSelect) && AppPreferences.hasIntValue()) {
      int timeout = AppPreferences.getIntValue();
      if (timeout != 0) {
        return timeout;
      }
    }

    return this.showDialog();
  }

  public final int showDialog() throws TimerCancelledException {
    this.cancelled = false;
    this.dialog.show();
    if (this.cancelled) {
      throw new TimerCancelledException();
    } else {
      return this.saveSelection();
    }
  }

  // Returns the chosen duration in seconds, or -1 for always on.
  private int saveSelection() {
    // Stays 0 only if no option is selected.
    int seconds = 0;
    if (this.testRadio.isSelected()) {
      seconds = 60;
    } else if (this.timeSelectRadio.isSelected()) {
      // Example: 1 hour, 30 minutes and 15 seconds gives 3600 + 1800 + 15 = 5415.
      seconds = ((Integer)this.hoursSpinner.getValue()).intValue() * 3600 + ((Integer)this.minutesSpinner.getValue()).intValue() * 60 + ((Integer)this.secondsSpinner.getValue()).intValue();
    } else if (this.alwaysOnRadio.isSelected()) {
      seconds = -1;
    }

    // The value is stored whether or not the checkbox is ticked, so initSelection restores it next
    // time; the checkbox only controls whether getTimeout skips the dialog.
    AppPreferences.setIntValue(seconds);
    AppPreferences.set(PreferenceKey.controlTimerAutoSelect, this.saveDefaultCheck.isSelected());
    return seconds;
  }

  public TimeoutDialog() {
    // Each field accepts 0 to 999 in steps of 1, so totals well past a day can be entered; minutes
    // start at 5, so the time option defaults to five minutes.
    this.hoursSpinner = new Slider(new SpinnerNumberModel(0, 0, 999, 1));
    this.minutesSpinner = new Slider(new SpinnerNumberModel(5, 0, 999, 1));
    this.secondsSpinner = new Slider(new SpinnerNumberModel(0, 0, 999, 1));
    this.timePanel = new JPanel();
    this.testPanel = new JPanel();
    this.optionPanel = new JPanel();
    this.hoursLabel = new JLabel("hour(s)");
    this.minutesLabel = new JLabel("minute(s)");
    this.secondsLabel = new JLabel("second(s)");
    this.saveDefaultCheck = new JCheckBox("Do not ask me this again (use this setting as the default)");
    this.advancedShown = false;
    JFrame parent = AppContext.mainFrame();
    // Overridden so that dismissing the dialog counts as cancel; the flag is set before the base
    // dismiss runs.
    this.dialog = new CloseableDialog(parent, "Diagnostic Safety Timer", true) {
      public final void dismiss() {
        TimeoutDialog.this.cancelled = true;
        super.dismiss();
      }
    };
    this.dialog.setName("DiagnosticControlTimeChooser");
    // Closing the window from its frame also counts as cancel.
    this.dialog.addWindowListener(new WindowAdapter() {
      public final void windowClosed(WindowEvent event) {
        TimeoutDialog.this.cancel();
      }

      public final void windowClosing(WindowEvent event) {
        TimeoutDialog.this.cancel();
      }
    });
    this.dialog.setResizable(false);
    // Needs the spinners, panels, labels, checkbox and dialog created above, since it configures
    // them and lays them out.
    this.initComponents();
    // Pressing Enter activates Ok, which is disabled while the time entry is zero.
    this.dialog.getRootPane().setDefaultButton(this.okButton);
    WindowUtils.packAndCenter((Window) this.dialog);
    this.dialog.pack();
  }

  public final void disposeDialog() {
    this.dialog.removeAll();
    this.dialog.dispose();
  }
}
