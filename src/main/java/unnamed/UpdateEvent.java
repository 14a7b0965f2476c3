package unnamed;

import java.util.EventObject;

/**
 * An update notice that DispatchAdapter delivers to UpdateEventListeners; the source is the
 * object that was updated.
 */
public class UpdateEvent extends EventObject {

    public UpdateEvent(Object source) {
        super(source);
    }
}
