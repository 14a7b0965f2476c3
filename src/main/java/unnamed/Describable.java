package unnamed;

/**
 * Marker interface for describable objects
 */
public interface Describable extends Base {

}
