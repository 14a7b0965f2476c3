package unnamed;

/**
 * Declares nothing beyond what its parent interfaces provide.
 */
public interface PortGroup extends ChangeListener4, DataBinder {
}
