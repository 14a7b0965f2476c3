package unnamed;

/**
 * The root of the marker interfaces of listeners and notifiers; it declares nothing.
 */
public interface Marked {
}
