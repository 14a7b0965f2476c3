package unnamed;

/**
 * Base of the models that follow a view's life cycle: started when the view is shown, paused and
 * stopped with it. Subclasses prepare each step in {@link #prepareStart()},
 * {@link #preparePause()} and {@link #prepareStop()}.
 */
public class BaseForm extends BaseComponent {

    /** Property under which {@link #showWarnings} tells the listeners of warnings. */
    public static final String WARNINGS = "warnings";

    /** Property under which {@link #showErrors} tells the listeners of errors. */
    public static final String ERRORS = "errors";

    /** The model's name as its Described gives it: shown in messages and carried by its events. */
    protected final String model;

    public BaseForm(Described described) {
        super(described);
        this.model = described.describe();
    }

    /**
     * Attaches the model; a model that attaches has had its answer, so it no longer waits for
     * the connection ({@link #handleNoResponse()}).
     */
    public void attach() {
        described.getDetails().removeListener(this);
        super.attach();
    }

    /** The view is shown: the model attaches, or resumes its polling if it was paused. */
    public void onStart() {
        if (isActive()) {
            restartAlarm();
        } else {
            attach();
        }
    }

    /** The view is hidden for a while: the polling stops, the model stays attached. */
    public void onPause() {
        stopNow();
    }

    /** The view is closed: the model detaches. */
    public void onStop() {
        detach();
    }

    /** Hook run before the model starts. */
    protected void prepareStart() {
    }

    /** Hook run before the model pauses. */
    protected void preparePause() {
    }

    /** Hook run before the model stops. */
    protected void prepareStop() {
    }

    /** Tells the listeners of a change of one property (none when key is null). */
    public void fireEvent(String key, Object value) {
        ChangeEvent3 evt = new ChangeEvent3(this, key);
        if (key != null) {
            evt.put(key, value);
        }
        notifyEvent(evt);
    }

    /**
     * Drops the edits of this model; a model waiting for the connection to come back
     * ({@link #handleNoResponse()}) waits no more.
     */
    public void discard() {
        reset();
        described.getDetails().removeListener(this);
    }

    /**
     * A transaction of this model ended with warnings: the listeners are told of the lines under
     * {@link #WARNINGS} (nothing happens when there are none).
     */
    public void showWarnings(String[] lines) {
        if (lines != null && lines.length > 0) {
            fireEvent(WARNINGS, lines);
        }
    }

    /**
     * A transaction of this model failed: the listeners are told of the lines under
     * {@link #ERRORS} (an empty array when the terminal gave none).
     */
    public void showErrors(String[] lines) {
        fireEvent(ERRORS, lines == null ? new String[0] : lines);
    }

    /**
     * The terminal did not answer a transaction of this model: the model is handed to the
     * connection behind it as a request waiting for the connection, which then tries to
     * reconnect and tells the contexts added with {@link #addContext} how that goes.
     */
    public void handleNoResponse() {
        described.getDetails().addListener(this);
    }

    /** Registers a context told when the connection behind this model is re-established. */
    public final void addContext(SourceContext context) {
        described.getDetails().addContext(context);
    }
}
