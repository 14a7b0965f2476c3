/*
 * Base class for a named component with a small state machine that keeps its state in the public
 * state field. setState moves an idle component to start or run and calls the matching hook. The
 * transition helpers put it back to idle and broadcast a status, with optional detail strings, to
 * registered RangeEvent listeners through an EventBroadcaster. setState refuses to act unless the
 * component is idle, so transition or reset must run before it is started again.
 */
package unnamed;

public abstract class LifecycleComponent implements ValueDelegate {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUN = 2;
    public static final int STATE_START = 1;

    public String name;
    private EventBroadcaster observers;
    public int state;

    /**
     * A null name throws NullPointerException before the broadcaster is created.
     */
    public LifecycleComponent(String name) {
        this.name = null;
        this.state = 0;

        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;
        observers = new EventBroadcaster();
    }

    public final String getName() {
        return name;
    }

    public final void addListener(RangeEvent observer) {
        observers.addListener(observer);
    }

    public final void removeListener(RangeEvent observer) {
        observers.removeListener(observer);
    }

    public final void fire(Status status, String[] details) {
        observers.fireEvent(this, name, status, details);
    }

    public final void checkIdle() {
        if (state != STATE_IDLE) {
            throw new IllegalStateException();
        }
    }

    /**
     * The idle check runs first, so even an invalid value on a busy component gives
     * IllegalStateException. The field is set before the hook runs, so onStart and onRun already
     * see the new state. Passing STATE_IDLE does nothing.
     */
    public final void setState(int state) {
        checkIdle();
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_START:
                this.state = STATE_START;
                onStart();
                break;
            case STATE_RUN:
                this.state = STATE_RUN;
                onRun();
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * Calls onStop and then marks the component idle, but fires no event. transition does the
     * opposite: it sets idle and fires without calling onStop.
     */
    public final void reset() {
        onStop();
        state = STATE_IDLE;
    }

    public abstract void onStart();

    public abstract void onRun();

    public abstract void onStop();

    public final void startDefault() {
        // Fires Status.success with no details; the three helpers below fire successWithWarnings,
        // failure and failureNotResponding with the given details.
        transition(Status.success, null);
    }

    public final void startWith(String[] details) {
        transition(Status.successWithWarnings, details);
    }

    public final void pauseWith(String[] details) {
        transition(Status.failure, details);
    }

    public final void resumeWith(String[] details) {
        transition(Status.failureNotResponding, details);
    }

    public final void transition(Status status, String[] details) {
        state = STATE_IDLE;
        fire(status, details);
    }

}
