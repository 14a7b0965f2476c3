package unnamed;

import java.util.EventObject;

/**
 * Change event. The source must be non-null; the payload may be null.
 */
public class ValueEvent3 extends EventObject {
   public final ChangeSource source;
   public final Object payload;

   public ValueEvent3(Object origin, ChangeSource source, Object payload) {
      super(origin);
      Checks.requireNonNull(source);
      this.source = source;
      this.payload = payload;
   }
}
