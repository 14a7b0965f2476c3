package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class DispatchAdapter extends TypedListenerSupport {
  public DispatchAdapter() {
    super(UpdateListener.class, UpdateEvent.class);
  }

  /**
   * The listener and event must be the UpdateListener and UpdateEvent types given to the
   * superclass.
   */
  public final void dispatchEvent(final EventListener listener,
                                  final EventObject object) {
    ((UpdateListener)listener).onChange((UpdateEvent)object);
  }
}
