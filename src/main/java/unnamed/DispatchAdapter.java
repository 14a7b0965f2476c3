package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class DispatchAdapter extends TypedListenerSupport {
  public DispatchAdapter() {
    super(UpdateEventListener.class, UpdateEvent.class);
  }

  /**
   * The listener and event must be the UpdateEventListener and UpdateEvent types given to the
   * superclass.
   */
  public final void dispatchEvent(final EventListener listener,
                                  final EventObject object) {
    ((UpdateEventListener)listener).onUpdate((UpdateEvent)object);
  }
}
