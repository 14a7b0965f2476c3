package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

/**
 * Provides common logic and services to types which implement type safe
 * listener management and event dispatching.
 */

public abstract class TypedListenerSupport {
   private EventListenerList listeners = new EventListenerList();
   // class used to identify the type of listener.
   private final Class listenerClass;
   // class used to identify the type of event.
   private final Class eventClass;

   public TypedListenerSupport(Class listenerClass, Class eventClass) {
      Assert.checkNotNull(listenerClass);
      Assert.checkNotNull(eventClass);
      this.listenerClass = listenerClass;
      this.eventClass = eventClass;
   }

   /**
    * Removing before adding means a listener added twice is still notified only once.
    */
   public final void addListener(EventListener listener) {
      Checks.requireNonNull(listener);
      // These isInstance checks are assertions, active only with -ea.
      assert(this.listenerClass.isInstance(listener));
      this.listeners.remove(this.listenerClass, listener);
      this.listeners.add(this.listenerClass, listener);
   }

   public final void removeListener(EventListener eventListener) {
      Checks.requireNonNull(eventListener);
      assert(this.listenerClass.isInstance(eventListener));
      this.listeners.remove(this.listenerClass, eventListener);
   }

   public final void fireEvent(EventObject evObj) {
      assert(this.eventClass.isInstance(evObj));
      Object[] listenerArray = this.listeners.getListenerList();
      // The listener array holds (class, listener) pairs, hence the step of 2 and the i + 1. It is
      // walked backwards, so the last-added listener is notified first.
      for (int i = listenerArray.length - 2; i >= 0; i -= 2) {
         if (listenerArray[i] == this.listenerClass) {
            this.dispatchEvent((EventListener) listenerArray[i + 1], evObj);
         }
      }
   }

   /**
    * Fires a type safe event of the type and containing the data
    * specified by the {@link EventObject event object}.
    *
    * @param eventListener The type safe listener to be notified of the event.
    * @param evObj         The type safe event to be dispatched.
    */
   public abstract void dispatchEvent(EventListener eventListener, EventObject evObj);

}
