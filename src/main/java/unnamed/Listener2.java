package unnamed;

import java.util.EventListener;

/**
 * Hears of a new value, e.g. the new selection of a TransactionState.
 */
public interface Listener2 extends EventListener {
    /** Called with the new value. */
    void onChange(Object value);
}
