/*
 * An orderable item with a rank and availability and selection flags.
 */
package unnamed;

public interface Prioritized extends Comparable {

    public int rank();

    public boolean isAvailable();
    public boolean isSelected();

}
