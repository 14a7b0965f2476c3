package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Tells a model's ValueChangeListener2 listeners that the model changed, with a ChangeEvent3
 * whose tag names the model.
 */
public final class ChangeDispatcher extends TypedListenerSupport {
    private final Object source;
    private final String tag;

    public ChangeDispatcher(Object source, String tag) {
        super(ValueChangeListener2.class, ChangeEvent3.class);
        this.source = source;
        this.tag = tag;
    }

    public void fireChanged() {
        fireEvent(new ChangeEvent3(source, tag));
    }

    public void dispatchEvent(EventListener listener, EventObject event) {
        ((ValueChangeListener2) listener).onValueChanged((ChangeEvent3) event);
    }
}
