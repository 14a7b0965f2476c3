/*
 * Maps an arbitrary object to the SortedItemSet it resolves to.
 */
package unnamed;

public interface Resolver2 {

  public abstract SortedItemSet resolve(Object obj);
}
