package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

///
 // An animation that starts at once when requested and is stopped only
 // after a short delay once the request ends, unless it is requested again.
 ///
public final class DebouncedToggle {
    private boolean suspended;
    private final Timer timer;
    private final AnimatedIcon panel = new AnimatedIcon(80);

    public DebouncedToggle() {
        // debounce timer
        timer = new Timer(250, new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent actionEvent) {
                getPanel(DebouncedToggle.this).stop();
            }
        });

        // One-shot timer: the animation stops once, 250 ms after the last release, and not again.
        timer.setRepeats(false);

        // configure animation
        IconFactory[] icons = IconLoader.defaults.getIconFactories();
        // Needs at least nine icon factories. Index 0 is the still image and indexes 1 to 8 are
        // the frames. Fewer factories throw ArrayIndexOutOfBoundsException.
        panel.setImage(icons[0].createFor(this));

        for (int i = 0; i < 8; i++) {
            panel.addFrame(icons[i + 1].createFor(this));
        }
    }

    public final JComponent getComponent() {
        return panel.animationLabel;
    }

    ///
     // Applies the requested state on the event dispatch thread; the call
     // does not wait for it.
     ///
    public final void requestState(final boolean request) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public final void run() {
                // Only a change from requested to released restarts the timer. A release that
                // arrives while not suspended does nothing.
                if (isSuspended(DebouncedToggle.this) && !request) {
                    DebouncedToggle.setSuspended(DebouncedToggle.this, false);
                    getTimer(DebouncedToggle.this).restart(); // start debounce
                                                              // timer
                } else if (request) {
                    DebouncedToggle.setSuspended(DebouncedToggle.this, true);
                    // Stopping the timer cancels a pending stop, so a new request within 250 ms
                    // keeps the animation running without a gap.
                    getTimer(DebouncedToggle.this).stop(); // stop debounce
                                                           // timer
                    getPanel(DebouncedToggle.this).start(); // start animation
                }
            }
        });
    }

    public static AnimatedIcon getPanel(DebouncedToggle self) {
        return self.panel;
    }

    public static boolean isSuspended(DebouncedToggle self) {
        return self.suspended;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setSuspended(DebouncedToggle self, boolean value) {
        self.suspended = value;
        return value;
    }

    public static Timer getTimer(DebouncedToggle self) {
        return self.timer;
    }
}
