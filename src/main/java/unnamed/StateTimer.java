/*
 * Holds a component's last non-idle InstallState and a one-shot Swing timer set to the panel's
 * default timeout. When the timer fires on the event dispatch thread, it marks itself fired and
 * sends the panel a ChangeEvent3 with itself as the source, which the panel answers with a full
 * refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class StateTimer {

    public InstallState state;
    public boolean fired;
    private final Timer timer;
	private final SoftwareLoadPanel panel;
	
    public StateTimer(SoftwareLoadPanel panel0, InstallState installstate) {	
    	panel = panel0;
        state = installstate;
        final ActionListener actionListener = new ActionListener() {
        	private final StateTimer owner;

			{
				owner = StateTimer.this;
			}
        	
			public final void actionPerformed(ActionEvent actionevent) {
				StateTimer.setFired(owner, true);
				StateTimer.getOwner(owner).onSourceChanged(new ChangeEvent3(owner, "LastState"));
			}

        };
        // setRepeats(false) makes the timer fire once per start.
        timer = new Timer(SoftwareLoadPanel.getDefaultTimeout(), actionListener);
        timer.setRepeats(false);
    }

    public final void startTimer() {
        // The countdown starts once per state: not while already running, and not after firing
        // until setState resets it.
        if (!timer.isRunning() && !fired) {
            timer.start();
        }
    }

    public final void setState(InstallState state0) {
        // A new busy state clears fired and stops any countdown, so the next IDLE starts a fresh
        // one.
        fired = false;
        timer.stop();
        state = state0;
    }

    public static boolean setFired(StateTimer statetimer, boolean flag) {
        return statetimer.fired = flag;
    }

    public static SoftwareLoadPanel getOwner(StateTimer statetimer) {
        return statetimer.panel;
    }

}
