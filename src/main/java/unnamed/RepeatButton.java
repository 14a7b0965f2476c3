package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This button produces continuous action events as long as it is pressed.
 */
public final class RepeatButton
    extends JButton
{
    /**
     * The nested timer that is used to generate the action events.
     */
    private final Timer repeatTimer = new Timer (25, new ActionListener() {
            /**
             * Generates action events.
             */
            public final void actionPerformed(ActionEvent ae) {
                // Each repeat uses this button as source and its current action command, like a
                // click does.
                fireActionPerformed(new ActionEvent(RepeatButton.this,
                                                    ActionEvent.ACTION_PERFORMED,
                                                    getActionCommand()));
            }
        });

    /**
     * Creates a repeat button.
     */
    public RepeatButton() {
        // Set repeat timer properties.
        repeatTimer.setInitialDelay(300);
        // The first repeat comes 300 ms after arming, then one every 25 ms while the button stays
        // armed.
        repeatTimer.setRepeats(true);

        // Install change listener to trigger repeat timer.
        getModel().addChangeListener(new ChangeListener() {
                public final void stateChanged(ChangeEvent event) {
                    // Armed is lost when the pointer leaves the pressed button, which stops
                    // repeats; re-entering restarts them after the initial delay again. The normal
                    // action on release still fires as well.
                    if (getModel().isArmed()) {
                        if (! getTimer(RepeatButton.this).isRunning()) {
                            getTimer(RepeatButton.this).restart();
                        }
                    } else {
                        if (getTimer(RepeatButton.this).isRunning()) {
                            getTimer(RepeatButton.this).stop();
                        }
                    }
                }
            });
    }

    /**
     * Returns the nested timer.
     */
    private static Timer getTimer(RepeatButton rb) {
        return rb.repeatTimer;
    }
}
