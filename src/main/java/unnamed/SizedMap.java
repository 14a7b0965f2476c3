/*
 * BaseMap subclass that passes the fixed arguments 16, 0.75f and 12 to its parent and makes clone
 * public.
 */
package unnamed;

import java.io.Serializable;

public final class SizedMap extends BaseMap implements Serializable, Cloneable {
     public SizedMap() {
        super(16, 0.75f, 12);
     }

     public final Object clone() {
        return super.clone();
     }
}
