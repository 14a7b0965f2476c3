/*
 * Adds to Base a single check of whether the item is available.
 */
package unnamed;

public interface Filterable extends Base {

  public abstract boolean isAvailable();
}
