package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Base of the polled, refreshing model components. An attached component refreshes itself every
 * {@link #interval} milliseconds (when the interval is positive) and tells its listeners after
 * each refresh; detaching stops the polling. Sub-models and sources are bound as in
 * {@link ModelController}.
 */
public abstract class BaseComponent extends ModelController {

    /** Refresh interval in milliseconds; 0 or less means no polling of its own. */
    protected int interval;

    /** While set, timer ticks do not refresh. */
    private boolean suppressed;

    /** Drives the polling while attached. */
    private final Timer timer;

    /** Sub-models attached and detached with this component ({@link #attach(Attachable)}). */
    private final List parts = new ArrayList();

    protected BaseComponent(Described described) {
        super(described);
        timer = new Timer(1000, new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                if (active && !suppressed) {
                    refresh();
                }
            }
        });
    }

    /** Sets the refresh interval and restarts the polling with it. */
    public void setInterval(int interval) {
        this.interval = interval;
        onTrigger(interval);
        restartAlarm();
    }

    /** Hook run when the refresh interval changes. */
    public void onTrigger(int interval) {
    }

    /** While suppressed, the polling does not refresh. */
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /** Binds a sub-model that is attached with this component and detached with it. */
    public final void attach(Attachable part) {
        bind(part);
        if (!parts.contains(part)) {
            parts.add(part);
        }
    }

    /**
     * Attaches the component and its parts ({@link #attach(Attachable)}): it refreshes at once
     * and then on every interval.
     */
    public void attach() {
        if (active) {
            return;
        }
        active = true;
        onAttach();
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i) instanceof BaseComponent) {
                ((BaseComponent) parts.get(i)).attach();
            }
        }
        refresh();
        restartAlarm();
    }

    /** Detaches the component and its parts: the polling stops. */
    public void detach() {
        if (!active) {
            return;
        }
        active = false;
        stopNow();
        onDetach();
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i) instanceof BaseComponent) {
                ((BaseComponent) parts.get(i)).detach();
            }
        }
    }

    /** Hook run when the component is attached, before the first refresh. */
    public void onAttach() {
    }

    /** Hook run after the component was detached. */
    public void onDetach() {
    }

    public void start() {
        attach();
    }

    public void stop() {
        detach();
    }

    /**
     * Applies the component's data: the listeners are told of it, and the interval starts again
     * from now (it polls only while attached with a positive interval).
     */
    public final void restartAlarm() {
        timer.stop();
        fireDataChanged();
        if (active && interval > 0) {
            timer.setDelay(interval);
            timer.setInitialDelay(interval);
            timer.start();
        }
    }

    /** Stops the polling until the next {@link #restartAlarm()}. */
    public final void stopNow() {
        timer.stop();
    }

    /** True while the polling timer runs. */
    public final boolean isPolling() {
        return timer.isRunning();
    }

    /** Re-reads the values, then updates the listeners. */
    public void refresh() {
        loadValues();
        updateView();
    }

    /** Hook that re-reads the component's values. */
    public void loadValues() {
    }

    /** Tells the listeners that the data changed. */
    public void updateView() {
        fireDataChanged();
    }

    /** Has the views that show the component, its listeners, show it again: {@link #updateView()}. */
    public final void repaintView() {
        updateView();
    }

    /** Applies the current state: the listeners are told. */
    public void applyState() {
        fireDataChanged();
    }

    /** Tells every listener that the component's data changed. */
    public final void fireDataChanged() {
        fireStop();
    }

    /** Run at the end of a read: tells the listeners on the event thread that the data changed. */
    protected final Callback readEnded = new Callback() {
        public void run() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    fireDataChanged();
                }
            });
        }
    };

    /** Same as {@link #fireDataChanged()}. */
    public final void notifyChanged() {
        fireDataChanged();
    }
}
