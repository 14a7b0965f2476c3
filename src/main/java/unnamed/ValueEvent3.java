/*
 * Event carrying the model change behind it, which is passed to Checks.requireNonNull first, and a
 * payload that may be null.
 */
package unnamed;

import java.util.EventObject;

public class ValueEvent3 extends EventObject {
   public final ModelChange source;
   public final Object payload;

   public ValueEvent3(Object origin, ModelChange source, Object payload) {
      super(origin);
      Checks.requireNonNull(source);
      this.source = source;
      this.payload = payload;
   }
}
