/*
 * Plain holder for a Connection, a Circuit, an index and a count, all public and mutable.
 */
package unnamed;

public final class Slot {

   public Connection owner;
   public Circuit source;
   public int index;
   public int count;

   public Slot(Connection owner, Circuit source, int index, int count) {
      this.owner = owner;
      this.source = source;
      this.index = index;
      this.count = count;
   }
}
