package unnamed;

/**
 * Marker interface that adds no members to Base.
 */
public interface Flagged extends Base {
	
}
