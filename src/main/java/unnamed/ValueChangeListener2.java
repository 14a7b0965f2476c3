package unnamed;

import java.util.EventListener;

/**A listener for value change events*/
public interface ValueChangeListener2 extends EventListener {
    /**
     * Invoked for each value change event delivered to this listener.
     */
    void onValueChanged( ChangeEvent3 evt );    
}
