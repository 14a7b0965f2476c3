/*
 * A panel that shows whether security is active and lets an administrator toggle it. When the
 * ResetCallback reports state 2 with ADMIN rights, the button starts a one-second one-shot timer
 * that flips the KeyHolder's active flag. Otherwise it opens a modal login dialog, and the outcome
 * arrives through accept. Both models are looked up from the ViewRegistry in onStatusEvent, so
 * that call must come before any status refresh or button press. Changes from the KeyHolder
 * refresh the label and button text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public final class SecurityActivationPanel extends BasePanel2 implements Activatable {

   private final Frame frame;

   private ResetCallback loginState;
   private KeyHolder securityManager;
   /**
    * getModelIdentifiers returns these two identifiers, and onStatusEvent uses them to find the
    * KeyHolder and ResetCallback views.
    */
   public static final ModelIdentifier securityKey = new ModelIdentifier(Keys.SECURITY_KEY, NetworkRole.LOCAL_ONLY);
   public static final ModelIdentifier activationKey = new ModelIdentifier(Keys.ACTIVATION_KEY, NetworkRole.LOCAL_ONLY);
   private LoginPanel loginPanel;
   private JPanel securityPanel;
   private CloseableDialog loginDialog;
   private ValidityGroup focusGroup = new ValidityGroup();
   private ActionButton2 securityButton = new ActionButton2();
   private JLabel messageLabel = new JLabel();
   private JLabel restartLabel = new JLabel();
   private Timer delayTimer;

   public SecurityActivationPanel(Frame frame) {
      this.frame = frame;
      buildLayout();
      // The focus group holds the button, the message label and the security panel, and it stays
      // disabled until setActive(true).
      focusGroup.setEnabled(false);
   }

   @Override
   public ModelIdentifier[] getModelIdentifiers() {
      return new ModelIdentifier[]{securityKey, activationKey};
   }

   @Override
   public void onStatusEvent(ViewRegistry sink) {
      loginState = (ResetCallback) sink.findView(activationKey);
      securityManager = (KeyHolder) sink.findView(securityKey);
      bind(sink);
   }

   @Override
   public void onModelChanged(ItemChangeListener item, ChangeEvent3 e) {
      // Only changes from the KeyHolder found in onStatusEvent refresh the texts. Other models are
      // ignored.
      if (item == securityManager) {
         refreshStatus();
      }
   }

   private void refreshStatus() {
      if (securityManager.isEnabled5()) {
         securityButton.setText("Deactivate security");
         messageLabel.setText("Security is now active.");
      } else {
         securityButton.setText("Activate security");
         messageLabel.setText("Security is now inactive.");
      }
      // A paused manager replaces the status message with an error, while the button text still
      // follows isEnabled5.
      if (securityManager.isPaused()) {
         messageLabel.setText("Error! Unable to set security status");
      }
   }

   @Override
   public void accept(ResetKind kind) {
      // An admin login turns security on and closes the dialog. Any other kind keeps the dialog
      // open with a red message.
      if (kind == ResetKind.ADMIN) {
         securityManager.setActive(true);
         closeLoginDialog();
      } else {
         loginPanel.showMessage("Administrator rights required", Color.RED);
         refreshStatus();
      }
   }

   @Override
   public void start() {
      // Runs when the login dialog is dismissed or its window closes, and also through the
      // Activatable lifecycle. It closes the dialog, shows the focus group and refreshes the
      // texts.
      closeLoginDialog();
      focusGroup.setVisible(true);
      refreshStatus();
   }

   @Override
   public void stop() {
   }

   private void closeLoginDialog() {
      loginDialog.hide();
      loginDialog.removeAll();
      loginDialog.dispose();
   }

   private void checkLogin() {
      // Admin rights mean state 2 together with ResetKind.ADMIN. The button stays disabled until
      // the timer fires toggleSecurity, which blocks repeated presses during the one-second delay.
      boolean loggedIn = loginState.getState() == 2 && loginState.getKind() == ResetKind.ADMIN;
      if (loggedIn) {
         securityButton.setEnabled(false);
         delayTimer.start();
      } else {
         showLoginDialog();
      }
      // The restart notice is shown on every press, whichever branch ran, and nothing in this
      // panel hides it again.
      restartLabel.setVisible(true);
   }

   private void showLoginDialog() {
      // A new modal dialog and LoginPanel are built for each login. Both dismiss and window
      // closing lead back to start.
      loginDialog = new CloseableDialog(frame, "Login", true) {

         @Override
         public void dismiss() {
            SecurityActivationPanel.this.start();
         }
      };
      AppStyles.clearDecorationStyle(loginDialog, 1);
      loginDialog.addWindowListener(new WindowAdapter() {

         @Override
         public void windowClosing(WindowEvent e) {
            start();
         }
      });
      loginDialog.setSize(300, 200);
      loginDialog.setName("loginDialog");
      loginPanel = new LoginPanel(frame, loginState, securityManager, this);
      loginPanel.setRootPane(loginDialog.getRootPane());
      loginDialog.getContentPane().add(loginPanel);
      WindowUtils.packAndCenter((Window) loginDialog);
      loginDialog.show();
   }

   @Override
   public void setActive(boolean enabled) {
      super.setActive(enabled);

      focusGroup.setEnabled(enabled);
      focusGroup.setVisible(enabled);
   }

   @Override
   public void beginUpdate() {
      super.beginUpdate();
      refreshStatus();
   }

   private void buildLayout() {

      messageLabel.setText("Security is now ...");
      messageLabel.setName("messageLabel");

      securityButton.setMnemonic('s');
      securityButton.setName("securityButton");
      securityButton.setText("...");
      securityButton.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            onSecurityButton();
         }
      });
      securityPanel = new JPanel();
      securityPanel.setLayout(new FormLayout());
      securityPanel.add(messageLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
         GridBagConstraints.CENTER, GridBagConstraints.NONE,
         new Insets(6, 12, 12, 12), 0, 0));
      securityPanel.add(securityButton, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
         GridBagConstraints.CENTER, GridBagConstraints.NONE,
         new Insets(6, 12, 12, 12), 0, 0));
      securityPanel.setBorder(BorderFactory.createTitledBorder("Security Activation"));

      restartLabel.setText("Portal must be restarted for security changes to take effect");
      restartLabel.setIcon(IconLoader.instance.getIcon(this));
      restartLabel.setFont(AppStyles.getControlFont());
      restartLabel.setVisible(false);

      setLayout(new FormLayout());

      add(securityPanel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(12, 12, 12, 12), 0, 0));
      add(restartLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 12, 12, 12), 0, 0));

      add(new Spacer(), new GridBagSpec(2, 2, 1, 1, 1.0, 1.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         new Insets(0, 0, 0, 0), 0, 0));

      focusGroup.addComponent(securityButton);
      focusGroup.addComponent(messageLabel);
      focusGroup.addComponent(securityPanel);

      delayTimer = new Timer(1000, new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            onTimerTick();
         }
      });
      // One-shot: each start fires onTimerTick once, one second later.
      delayTimer.setRepeats(false);
   }

   private void toggleSecurity() {
      // Flips the current state rather than setting a fixed value, then re-enables the button that
      // checkLogin disabled.
      securityManager.setActive(!securityManager.isEnabled5());
      securityButton.setEnabled(true);
   }

   private void onSecurityButton() {
      checkLogin();
   }

   private void onTimerTick() {
      toggleSecurity();
   }
}
