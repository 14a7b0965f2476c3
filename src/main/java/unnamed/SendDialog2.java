/*
 * A warning dialog shown while changes are sent, starting in a sending state with a Stop button.
 * showResult switches it to an OK button and shows details. While sending, dismiss is ignored.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public abstract class SendDialog2 extends WarningDialog {

  private boolean sending = false;

  public SendDialog2(JFrame owner) {
    super(owner, " Send", 1);
    setMessage("Sending changes to the terminal...");
    setDetailsVisible(false);
    setOkButtonText("Stop", 'S');
    sending = true;
  }

  public final void showResult(String message, String[] detail) {
    setMessage(message);
    sending = false;
    setWarningType(2);
    setOkButtonText("OK", 'O');
    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    setDetails(detail);
    setDetailsVisible(true);
  }

  public final void dismiss() {
    if(!sending)
      super.dismiss();
  }

  /**
   * The flag is cleared before onDismissed, so the callback runs at most once per send; the dialog
   * hides either way.
   */
  public final synchronized void onOk() {
    if(sending) {
      sending = false;
      onDismissed();
    }
    hide();
  }

  public abstract void onDismissed();

}
