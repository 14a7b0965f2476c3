package unnamed;

/**
 * Base of the models that follow a view's life cycle: started when the view is shown, paused and
 * stopped with it. Subclasses prepare each step in {@link #prepareStart()},
 * {@link #preparePause()} and {@link #prepareStop()}.
 */
public class BaseForm extends BaseComponent {

    public BaseForm(Described described) {
        super(described);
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

    /** Drops the edits of this model. */
    public void discard() {
        reset();
    }

    /** Registers a context told when the connection behind this model is re-established. */
    public final void addContext(SourceContext context) {
        described.getDetails().addContext(context);
    }
}
