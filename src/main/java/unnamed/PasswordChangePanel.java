package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

/**
 * PasswordChangePanel allows user to set passwords
 */
public final class PasswordChangePanel extends BasePanel2 implements
        ActionListener {
    /** Used to access the password functionality */
    private PasswordModel userManager;

    /** The key that identifies the model for this panel. */
    public static final ModelIdentifier PASSWORD_KEY = new ModelIdentifier(
        Keys.USER_PASSWORDS, NetworkRole.LOCAL_ONLY);

    /** The form grouping object for enabling and disabling form elements */
    private ValidityGroup formGroup = new ValidityGroup();

    /** Label for the new password field */
    private final JLabel newPasswordLabel = new JLabel("New Password:");

    /** Label for the confirm new password field */
    private final JLabel confirmPasswordLabel = new JLabel(
        "Confirm New Password:");

    /** Password entry field */
    private final JPasswordField newPasswordField = new JPasswordField();

    /** Password entry field for verifying the new password */
    private final JPasswordField verifyPasswordField = new JPasswordField();

    /** Set password button */
    private final JButton changePasswordButton = new JButton(
        "Change Password");

    /** Message label for notification/error messages */
    private final JLabel messageLabel = new JLabel();

    /** User Admin radio button */
    private final JRadioButton userAdminRadio = new JRadioButton(
        ResetKind.ADMIN.label);

    /** User Engineer radio button */
    private final JRadioButton userEngineerRadio = new JRadioButton(
        ResetKind.ENGINEER.label);

    /** User Operator radio button */
    private final JRadioButton userOperatorRadio = new JRadioButton(
        ResetKind.OPERATOR.label);

    /** Button group for user types */
    private final ButtonGroup roleGroup = new ButtonGroup();

    /** If non-null, the user whose password we are editing */
    private ResetKind selectedRole;

    /**
     * Created in initComponents, so buildLayout must call that before adding this panel.
     */
    private JPanel editPanel;

    /** Label for the user radios */
    private JLabel userNameLabel = new JLabel("User name:");

    /**
     * Construct the Main Panel
     */
    public PasswordChangePanel() {
        // The password model is not known yet, so userManager stays null until onStatusEvent runs.
        buildLayout();
    }

    /**
     * Provides a list of the Models used by this BasePanel.
     */
    public final ModelIdentifier[] getModelIdentifiers() {
        return new ModelIdentifier[] {
            PASSWORD_KEY
        };
    }

    /**
     * Resets the form to its initial state.
     */
    public final void onReset() {
        // Selecting Admin again and emptying both fields also disables the button.
        super.onReset();
        userAdminRadio.setSelected(true);
        clearPasswordFields();
    }

    /**
     * Obtains the password model from the registry.
     */
    public final void onStatusEvent(ViewRegistry registry) {

        // obtain the manager
        userManager = (PasswordModel) registry
            .findView(PASSWORD_KEY);

        // userManager is set first because onStatusChanged compares each event source against it.
        bind(registry);
    }

    /**
     * Called when the Notifier fires an Status Change Event.
     * 
     * @param source
     *            The source of the event.
     * @param event
     *            The event that happened.
     */
    public final void onModelChanged(ItemChangeListener source,
            ChangeEvent3 event) {
        // Only events from the password model matter here.
        if (source != userManager) {
            return;
        }

        // apply the result if a password change is pending
        if (hasSelectedRole()) {
            // selectedRole is non-null only between a submit and its result, so other model
            // updates show no message.
            applyPasswordChange();
        }
    }

    private boolean hasSelectedRole() {
        return selectedRole != null;
    }

    /**
     * Called when the panel's visibility changes.
     */
    public final void setActive(boolean b) {
        super.setActive(b);
        // The button state is recomputed each time the panel is shown, and the form group is shown
        // or hidden with the panel.
        updateButtonState();
        formGroup.setVisible(b);
    }

    /**
     * After the password is set, this method is called to handle the UI effect.
     * Re-initialize some components
     */
    private void applyPasswordChange() {
        // Re-enables the form that submitPasswordChange disabled while the change was in progress.
        formGroup.setEnabled(true);
        boolean success = userManager.lastChangeSucceeded();
        // The success text uses the string form of the ResetKind.
        String msg = (success) ? ("'" + selectedRole + "' password set successfully.")
                : ("Unable to set password. Please try again.");
        showMessage(msg, !success);
        // Clearing the role ends the pending change, so later model events repeat no message.
        selectedRole = null;

        clearPasswordFields();
    }

    /**
     * Set a message with an icon. You can specify whether the message is an
     * error or not.
     */
    private void showMessage(String msg, boolean isError) {
        messageLabel.setText(msg);
        if (isError) {
            messageLabel.setForeground(Color.RED);
            messageLabel.setIcon(IconLoader.ERROR
                .getIcon(this));
        } else {
            messageLabel.setForeground(Color.BLACK);
            messageLabel.setIcon(IconLoader.OK
                .getIcon(this));
        }
    }

    /**
     * Submit the new password for the selected user
     */
    private void submitPasswordChange() {
        // The match check must come first: getVerifiedPassword throws IllegalStateException when
        // the fields differ. A 9-character password such as "abcdefghi" fails the 8-character
        // limit. Every path ends by clearing both fields, errors included.
        if (!passwordsMatch()) {
            // notify user passwords dont match
            showMessage("Passwords do not match!", true);
        } else if (getVerifiedPassword().length() > 8) {
            showMessage(
                "Password must be 8 characters or less.",
                true);
        } else {
            // selectedRole is set before setPassword, so a status event fired during that call
            // already sees the pending change.
            String pw = getVerifiedPassword();
            // record who we're changing for
            selectedRole = getSelectedRole();

            // disable form during processing
            formGroup.setEnabled(false);

            // submit the password change job
            userManager.setPassword(
                selectedRole, pw);
        }
        // clear text fields
        clearPasswordFields();
    }

    /**
     * UI Handler, builds and lays out the panel
     */
    private void buildLayout() {
        setLayout(new FormLayout());

        // init all the components
        initComponents();

        // The edit panel sits in row 1. The spacer at 10,10 has weight 1 in both directions, takes
        // all spare room and keeps the form at the top left.
        add(editPanel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(12, 12, 12, 12), 0, 0));

        // fill the rest
        add(new Spacer(), new GridBagSpec(10, 10, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        // Both fields start empty, so the button starts disabled.
        updateButtonState();
    }

    /**
     * UI Handler, Initialize all the components
     */
    private void initComponents() {
        formGroup.addComponent(userNameLabel);
        formGroup.addComponent(userAdminRadio);
        formGroup.addComponent(userEngineerRadio);
        formGroup.addComponent(userOperatorRadio);
        formGroup.addComponent(newPasswordLabel);
        formGroup.addComponent(newPasswordField);
        formGroup.addComponent(confirmPasswordLabel);
        formGroup.addComponent(verifyPasswordField);
        formGroup.addComponent(changePasswordButton);
        formGroup.addComponent(messageLabel);
        // The form stays hidden until onVisibilityChanged(true).
        formGroup.setVisible(false);

        // Layout the panel
        setLayout(new FormLayout());

        // Listen to the user radios
        userAdminRadio.addActionListener(this);
        // actionPerformed clears both password fields when the user picks another role.
        userEngineerRadio.addActionListener(this);
        userOperatorRadio.addActionListener(this);

        userAdminRadio.setName("userAdminRadio");
        userEngineerRadio.setName("userEngineerRadio");
        userOperatorRadio.setName("userOperatorRadio");
        newPasswordField.setName("passwordField");
        verifyPasswordField.setName("verifyPasswordField");
        changePasswordButton.setName("changePasswordButton");
        messageLabel.setName("messageLabel");
        roleGroup.add(userAdminRadio);
        roleGroup.add(userEngineerRadio);
        roleGroup.add(userOperatorRadio);
        // Each radio's action command is its label text.
        userAdminRadio.setActionCommand(userAdminRadio.getText());
        userEngineerRadio.setActionCommand(userEngineerRadio.getText());
        userOperatorRadio.setActionCommand(userOperatorRadio.getText());
        userAdminRadio.setSelected(true);
        verifyPasswordField.setColumns(15);
        newPasswordField.setColumns(15);

        // clear content
        verifyPasswordField.setText("");
        newPasswordField.setText("");

        // set mnemonics
        userNameLabel.setDisplayedMnemonic('U');
        // The 'U' mnemonic moves focus to the Admin radio.
        userNameLabel.setLabelFor(userAdminRadio);
        newPasswordLabel.setDisplayedMnemonic('P');
        newPasswordLabel.setLabelFor(newPasswordField);
        confirmPasswordLabel
            .setDisplayedMnemonic('W');
        confirmPasswordLabel.setLabelFor(verifyPasswordField);

        // press the change button when ENTER is released
        KeyAdapter listener = new KeyAdapter() {
            public final void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Releasing ENTER in either field, or on the button, runs the same path as a
                    // mouse click.
                    changePasswordButton.doClick();
                }
            }
        };
        newPasswordField.addKeyListener(listener);
        verifyPasswordField.addKeyListener(listener);

        newPasswordField.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent e) {
                newPasswordField.selectAll();
            }
        });
        verifyPasswordField.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent e) {
                verifyPasswordField.selectAll();
            }
        });

        // Runs on every key release, so the button is enabled only while both fields have text.
        KeyAdapter buttonUpdater = new KeyAdapter() {
            public final void keyReleased(KeyEvent e) {
                super.keyReleased(e);
                updateButtonState();
            }
        };
        newPasswordField.addKeyListener(buttonUpdater);
        verifyPasswordField.addKeyListener(buttonUpdater);

        changePasswordButton.addActionListener(this);
        changePasswordButton.addKeyListener(listener);
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new FormLayout());

        radioPanel.add(userNameLabel, new GridBagSpec(0,
            0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0,
                0, 0, 12), 0, 0));
        radioPanel.add(userAdminRadio, new GridBagSpec(1, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 0));
        radioPanel.add(userEngineerRadio, new GridBagSpec(1, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 0));
        radioPanel.add(userOperatorRadio, new GridBagSpec(1, 2, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 0));

        // A single space gives the label a line's height before any message appears, so the layout
        // does not jump.
        messageLabel.setText(" ");

        // edit passwords panel
        editPanel = new JPanel();
        editPanel.setLayout(new FormLayout());
        editPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
            .createTitledBorder("Edit Passwords"), BorderFactory
            .createEmptyBorder(12, 12, 12, 12)));

        editPanel.add(radioPanel, new GridBagSpec(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,0,12,0), 0, 0));

        editPanel.add(newPasswordLabel, new GridBagSpec(0,
            3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 6,
                12), 0, 0));
        editPanel.add(newPasswordField, new GridBagSpec(1, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 6, 0), 0, 0));

        editPanel.add(confirmPasswordLabel,
            new GridBagSpec(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 12), 0, 0));
        editPanel.add(verifyPasswordField, new GridBagSpec(1,
            5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        editPanel.add(changePasswordButton,
            new GridBagSpec(0, 7, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, 0, new Insets(18, 0,
                    0, 0), 0, 0));
        editPanel.add(messageLabel, new GridBagSpec(0, 8, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12,
                0, 0, 0), 0, 0));
    }

    /**
     * Determine whether the password fields match
     */
    private boolean passwordsMatch() {
        // Compares the contents as Strings; two empty fields count as a match.
        return new String(newPasswordField.getPassword()).equals(new String(
            verifyPasswordField.getPassword()));
    }

    /**
     * Get the verified password after the passwordsMatch method checks out ok.
     * 
     * @return String - The verified password
     */
    private String getVerifiedPassword() {
        // Callers must check passwordsMatch first.
        if (!passwordsMatch()) {
            throw new IllegalStateException("Password not verified!");
        }
        return new String(newPasswordField.getPassword());
    }

    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == changePasswordButton) {
            submitPasswordChange();
        } else if (e.getSource() instanceof JRadioButton) {
            clearPasswordFields();
        }
    }

    /**
     * Enable or disable button based on whether password fields have text or
     * not.
     */
    private void updateButtonState() {
        // Enabled only when neither field is empty.
        changePasswordButton.setEnabled(newPasswordField.getPassword().length > 0
                && verifyPasswordField.getPassword().length > 0);
    }

    /**
     * Clear the two password text fields
     */
    private void clearPasswordFields() {
        newPasswordField.setText("");
        verifyPasswordField.setText("");
        updateButtonState();
    }

    /**
     * Get the ResetKind representing the user for whom we are changing the
     * password, based on the selected radio button.
     * 
     * @return The chosen role
     */
    private ResetKind getSelectedRole() {
        if (userAdminRadio.isSelected()) {
            return ResetKind.ADMIN;
        } else if (userEngineerRadio.isSelected()) {
            return ResetKind.ENGINEER;
        } else if (userOperatorRadio.isSelected()) {
            return ResetKind.OPERATOR;
        } else {
            // Falls back to Admin when no radio is selected.
            return ResetKind.ADMIN;
        }
    }
}
