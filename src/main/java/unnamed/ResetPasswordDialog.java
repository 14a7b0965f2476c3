/*
 * Modal dialog that resets all login passwords in two steps: the user saves a verification code
 * taken from the KeyHolder to a file, then loads or types a reset key and submits it. Submitting
 * calls setEnabled(false) on busyController, registers the dialog as a listener and asks
 * ResetCallback for a RESET_ALL reset. onValueChanged then reads the callback status, shows a
 * success, invalid-key or error message, and unregisters the dialog. On success the dialog is
 * disposed; on the other two outcomes the group is enabled again so the user can retry.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public final class ResetPasswordDialog extends CloseableDialog implements ActionListener, ValueChangeListener2 {
  public JTextArea codeArea = new JTextArea("To reset all login passwords:\n (1) save the verification code, and\n (2) contact a customer support representative to receive a reset key.");
  public ActionButton2 closeButton = new ActionButton2();
  public ActionButton2 saveAsButton;
  public JLabel saveLabel;
  public JLabel loadLabel;
  public BoundedTextField keyField;
  public ActionButton2 loadButton;
  public ActionButton2 resetButton;
  /**
   * Supplies the verification code text that Save As writes.
   */
  private KeyHolder passwordSource;
  private ResetCallback resetCallback;
  /**
   * Groups the controls registered in buildUi so they can be switched off together while a reset
   * is pending and switched back on after a failure; loadLabel is not in the group.
   */
  private ValidityGroup busyController;

  public ResetPasswordDialog(Frame owner, KeyHolder passwordSource, ResetCallback resetCallback) {
    super(owner, "Reset All Login Passwords", true);
    new JPanel();
    saveAsButton = new ActionButton2();
    saveLabel = new JLabel("(1) Save the verification code to a file");
    new JPanel();
    loadLabel = new JLabel("(2) Select a file containing the reset key or manually enter the key below:");
    keyField = new BoundedTextField();
    loadButton = new ActionButton2();
    resetButton = new ActionButton2();
    busyController = new ValidityGroup();
    setResizable(false);

    this.passwordSource = passwordSource;
    this.resetCallback = resetCallback;
    setModal(true);
    // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes the dialog.
    setDefaultCloseOperation(2);
    buildUi();
  }

  private void close() {
    hide();
    dispose();
  }

  private void saveCode() {
    FileUtil.saveText(getVerificationCode());
  }

  private String getVerificationCode() {
    return passwordSource.getKeyText();
  }

  /**
   * The dialog registers for status changes before submitting, so any change reported during
   * submit reaches onValueChanged.
   */
  private void submitReset() {
    busyController.setEnabled(false);
    resetCallback.addListener(this);
    resetCallback.submit(ResetKind.RESET_ALL, getResetKey());
  }

  /**
   * Joins the whitespace-separated tokens of the field, dropping spaces, tabs and line breaks, so
   * a key entered as AB12 CD34 EF becomes AB12CD34EF.
   */
  private String getResetKey() {
    StringBuffer result = new StringBuffer();
    StringTokenizer tokens = new StringTokenizer(this.keyField.getText());

    while (tokens.hasMoreElements()) {
      result.append(tokens.nextToken());
    }
    return result.toString();
  }

  private void loadKeyFromFile() {
    String value;

    // A null result from loadText leaves the field unchanged. Reset is enabled here because the
    // key listener reacts only to typing.
    if ((value = FileUtil.loadText("reset_key.txt")) != null) {
      setKeyText(value);
      resetButton.setEnabled(true);
    }
  }

  private void showResetError() {
    // Message type 0 is ERROR_MESSAGE; showInvalidKey works the same way with WARNING_MESSAGE (2).
    JOptionPane.showMessageDialog(this, "Error while resetting password. Please try again.", "Error", 0);
    busyController.setEnabled(true);
  }

  private void showInvalidKey() {
    JOptionPane.showMessageDialog(this, "Invalid Reset Key.", "Invalid Reset Key.", 2);
    busyController.setEnabled(true);
  }

  private void showSuccess() {
    // The grouped controls stay disabled, and finishReset runs before the dialog is disposed.
    JOptionPane.showMessageDialog(this, "Administrator password successfully reset.", "Password Reset", 1);
    resetCallback.finishReset();
    this.dispose();
  }

  private void setKeyText(String value) {
    this.keyField.setText(value);
  }

  public final void actionPerformed(ActionEvent evt) {
    // Dispatches by comparing the event source with each button; all four buttons use this dialog
    // as their listener.
    if (evt.getSource() == loadButton)
      loadKeyFromFile();
    else if (evt.getSource() == resetButton)
      submitReset();
    else if (evt.getSource() == saveAsButton)
      saveCode();
    else if (evt.getSource() == closeButton) {
      close();
    }
  }

  public final void onValueChanged(ChangeEvent3 event) {
    // Status 2 leads to the success path, 3 to the invalid-key message and 4 to the error message;
    // any other status returns early, so the dialog stays registered for the next change.
    if (resetCallback.getStatus() == 2) {
      showSuccess();
    } else if (resetCallback.getStatus() == 3) {
      showInvalidKey();
    } else if (resetCallback.getStatus() == 4) {
      showResetError();
    } else {
      return;
    }
    // Reached only after one of the three handled statuses, so the listener is removed once per
    // submit.
    resetCallback.removeListener(this);
  }

  private void buildUi() {
    this.busyController.addComponent(this.codeArea);
    this.busyController.addComponent(this.saveAsButton);
    this.busyController.addComponent(this.loadButton);
    this.busyController.addComponent(this.resetButton);
    this.busyController.addComponent(this.closeButton);
    this.busyController.addComponent(this.saveLabel);
    this.busyController.addComponent(this.keyField);

    this.codeArea.setEditable(false);
    this.codeArea.setLineWrap(true);
    this.codeArea.setWrapStyleWord(true);
    this.codeArea.setBackground(AppStyles.getColor("SecondaryThree"));
    this.saveAsButton.setText("Save As...");
    this.loadButton.setText("Load from file...");
    this.resetButton.setText("Reset radio password");
    this.closeButton.setText("Close");
    this.saveAsButton.setMnemonic('s');
    this.loadButton.setMnemonic('l');
    this.resetButton.setMnemonic('r');
    this.closeButton.setMnemonic('c');
    this.saveAsButton.addActionListener(this);
    this.loadButton.addActionListener(this);
    this.resetButton.addActionListener(this);
    this.closeButton.addActionListener(this);
    // Enables Reset only while the field is non-empty, checked on each key release.
    this.keyField.addKeyListener(new KeyAdapter() {
      public final void keyReleased(KeyEvent evt) {
        resetButton.setEnabled(!keyField.getText().equals(""));
      }
    });
    // Reset starts disabled until a key is typed or loaded.
    this.resetButton.setEnabled(false);

    JPanel entirePanel = new JPanel();
    getContentPane().add(entirePanel);
    entirePanel.setLayout(new FormLayout());
    entirePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    entirePanel.add(this.codeArea, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));

    JPanel uploadDownloadPanel = new JPanel();
    JPanel keyPanel = new JPanel();
    uploadDownloadPanel.setLayout(new FormLayout());
    keyPanel.setLayout(new FormLayout());
    uploadDownloadPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));

    keyPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));

    uploadDownloadPanel.add(this.saveLabel, new GridBagSpec(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 6), 0, 0));

    uploadDownloadPanel.add(this.saveAsButton, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

    keyPanel.add(this.loadLabel, new GridBagSpec(0, 0, 3, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));

    keyPanel.add(this.keyField, new GridBagSpec(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 6), 0, 0));

    keyPanel.add(new Spacer(), new GridBagSpec(0, 2, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

    keyPanel.add(this.loadButton, new GridBagSpec(2, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));

    entirePanel.add(uploadDownloadPanel, new GridBagSpec(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

    entirePanel.add(keyPanel, new GridBagSpec(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(12, 0, 0, 0), 0, 0));

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FormLayout());
    buttonPanel.add(this.resetButton, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 0, 6), 0, 0));

    buttonPanel.add(this.closeButton, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 0, 0), 0, 0));

    entirePanel.add(buttonPanel, new GridBagSpec(0, 3, 3, 1, 0.0D, 0.0D, 13, 0, new Insets(18, 0, 0, 0), 0, 0));

    // Sizes the non-resizable dialog to fit its components, so it must come after every add.
    pack();
  }
}
