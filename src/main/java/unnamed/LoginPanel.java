package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;

/**
 * Logs a user on to the terminal: the account and its password are sent, the terminal checks
 * the password. A log on the terminal takes is passed to the owner (accept); a refused one is
 * shown here. Cancel passes the dismissal to the owner (start). "Forgot password" opens the
 * reset of all passwords with a reset key (ResetPasswordDialog).
 */
public final class LoginPanel extends JPanel implements ActionListener, ValueChangeListener2
{
    private final Frame frame;
    private final ResetCallback loginState;
    private final KeyHolder security;
    private final Activatable owner;
    private final JComboBox userBox = new JComboBox(ResetKind.users());
    private final JPasswordField passwordField = new JPasswordField(12);
    private final JButton logOnButton = new JButton("Log On");
    private final JButton cancelButton = new JButton("Cancel");
    private final JButton resetButton = new JButton("Forgot password...");
    private final JLabel messageLabel = new JLabel(" ");
    private ResetKind pending;

    public LoginPanel(Frame frame, ResetCallback loginState, KeyHolder security, Activatable owner)
    {
        Checks.requireNonNull(loginState, owner);
        this.frame = frame;
        this.loginState = loginState;
        this.security = security;
        this.owner = owner;
        buildLayout();
    }

    /** Makes Log On the dialog's default button. */
    public final void setRootPane(JRootPane rootPane)
    {
        rootPane.setDefaultButton(logOnButton);
    }

    /** Shows a message under the fields, in the given colour. */
    public final void showMessage(String message, Color color)
    {
        messageLabel.setForeground(color);
        messageLabel.setText(message);
    }

    public final void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == logOnButton)
            logOn();
        else if (source == cancelButton)
            dismiss();
        else if (source == resetButton && security != null)
            new ResetPasswordDialog(frame, security, loginState).show();
    }

    private void logOn()
    {
        pending = (ResetKind) userBox.getSelectedItem();
        setBusy(true);
        showMessage("Logging on...", Color.BLACK);
        loginState.addListener(this);
        owner.stop();
        loginState.logOn(pending, new String(passwordField.getPassword()));
        passwordField.setText("");
    }

    /** The terminal answered the log on. */
    public final void onValueChanged(ChangeEvent3 event)
    {
        if (pending == null)
            return;
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                answered();
            }
        });
    }

    private void answered()
    {
        ResetKind account = pending;
        if (account == null)
            return;
        pending = null;
        loginState.removeListener(this);
        setBusy(false);
        if (loginState.lastLogOnSucceeded())
        {
            showMessage(" ", Color.BLACK);
            owner.accept(account);
        }
        else
            showMessage("Log on refused: wrong user name or password.", Color.RED);
    }

    private void dismiss()
    {
        if (pending != null)
        {
            pending = null;
            loginState.removeListener(this);
            setBusy(false);
        }
        owner.start();
    }

    private void setBusy(boolean busy)
    {
        userBox.setEnabled(!busy);
        passwordField.setEnabled(!busy);
        logOnButton.setEnabled(!busy);
        resetButton.setEnabled(!busy);
    }

    private void buildLayout()
    {
        userBox.setName("userBox");
        passwordField.setName("passwordField");
        logOnButton.setName("logOnButton");
        logOnButton.setMnemonic('L');
        cancelButton.setName("cancelButton");
        resetButton.setName("resetButton");
        messageLabel.setName("messageLabel");
        logOnButton.addActionListener(this);
        cancelButton.addActionListener(this);
        resetButton.addActionListener(this);
        resetButton.setVisible(security != null);
        JLabel userLabel = new JLabel("User name:");
        userLabel.setLabelFor(userBox);
        userLabel.setDisplayedMnemonic('U');
        JLabel passwordLabel = new JLabel("Password:");
        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setDisplayedMnemonic('P');

        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(userLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 6, 12), 0, 0));
        add(userBox, new GridBagSpec(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 6, 0), 0, 0));
        add(passwordLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 6, 12), 0, 0));
        add(passwordField, new GridBagSpec(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        add(messageLabel, new GridBagSpec(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
        JPanel buttons = new JPanel(new FormLayout());
        buttons.add(resetButton, new GridBagSpec(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        buttons.add(logOnButton, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttons.add(cancelButton, new GridBagSpec(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(buttons, new GridBagSpec(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
            new Insets(12, 0, 0, 0), 0, 0));
    }
}
