/*
 * Iterates the manager's pair list directly. On removal it deletes the current pair and fires a
 * change, so listeners see the shorter list.
 */
package unnamed;

import java.util.Iterator;

public final class ProtectionPairIterator implements Iterator {


   private final Iterator delegate;
   private final ProtectionPairManager mgr;

   ProtectionPairIterator(ProtectionPairManager manager) {
      this.mgr = manager;
      this.delegate = this.mgr.pairs.iterator();
   }

   public final void remove() {
      delegate.remove();
      mgr.fireWithFlag(true);
   }

   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   public final Object next() {
      return this.delegate.next();
   }

}
