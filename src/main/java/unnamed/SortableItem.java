package unnamed;

/**
 * Marker interface for comparable config targets
 */
public interface SortableItem extends Comparable, ConfigTarget {
	
}
