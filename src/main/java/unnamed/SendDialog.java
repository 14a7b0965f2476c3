package unnamed;

import java.awt.Frame;

/**
 * Progress dialog that starts in sending mode with a Stop button. configure turns it into a
 * warning with details and an OK button.
 */
public abstract class SendDialog extends WarningDialog
{
  /**
   * True while sending; it is set by initSending and cleared by configure or by pressing Stop.
   */
  private boolean done = false;

  public SendDialog(final Frame frame) {
    super(frame, " Send", 1);
    initSending();
  }

  public final void configure(final String message, final String[] details) {
    setMessage(message);
    done = false;
    setWarningType(2);
    setOkButtonText("OK", 'O');
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    setDetails(details);
    setDetailsVisible(true);
  }

  public final void initSending() {
    done = true;
    setMessage("Sending changes to the terminal...");
    setDetailsVisible(false);
    setOkButtonText("Stop", 'S');
  }

  public final void dismiss() {
    // Dismiss requests are ignored while sending, so the dialog stays up until Stop or configure
    // clears the flag.
    if(!done) {
      super.dismiss();
    }
  }

  /**
   * While sending, the button (Stop) clears the flag and calls onCancel before hiding. After
   * configure, it only hides.
   */
  public final synchronized void onOk() {
    if(done) {
      done = false;
      onCancel();
    }
    hide();
  }


  public abstract void onCancel();
}
