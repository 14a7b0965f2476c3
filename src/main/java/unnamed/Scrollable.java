package unnamed;

/**
 * Marker role that Refreshable, Reportable2 and SelectionAware extend; it declares nothing.
 */
public interface Scrollable {
}
