/*
 * Keeps each badge and builder pair in two hash maps, one for each direction, and looks up
 * builders by badge through the forward map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BiMap {
   private Map forward = new HashMap();
   private Map reverse = new HashMap();

   public final void put(Badge badge, ComponentBuilder builder) {
      // Both maps are written together, so each stored builder maps back to the badge it was last
      // stored under.
      this.forward.put(badge, builder);
      this.reverse.put(builder, badge);
   }

   public final ComponentBuilder get(Badge badge) {
      return (ComponentBuilder)this.forward.get(badge);
   }
}
