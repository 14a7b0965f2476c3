/*
 * Typed listener support that delivers ValueEvent2 events to BridgeEventListener listeners,
 * casting both and calling onEvent.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class EventDispatcher2
  extends TypedListenerSupport
{
  public EventDispatcher2()
  {
    super(BridgeEventListener.class, ValueEvent2.class);
  }
  
  public final void dispatchEvent(EventListener listener, EventObject event)
  {
    ValueEvent2 cast = (ValueEvent2)event;
    ((BridgeEventListener)listener).onEvent(cast);
  }
}
