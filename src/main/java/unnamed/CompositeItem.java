package unnamed;

/**
 * Declares nothing beyond what its three parent interfaces provide.
 */
public interface CompositeItem extends Setting, Selectable2, Base {
}
