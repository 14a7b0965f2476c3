/*
 * Event listener that receives a ChangeEvent4 through its single onChange callback.
 */
package unnamed;

import java.util.EventListener;

public interface ChangeListener5 extends EventListener {

    void onChange(ChangeEvent4 event);
}
