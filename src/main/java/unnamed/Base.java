package unnamed;

/**
 * The root of the marker interfaces that components and their listeners extend; it declares
 * nothing.
 */
public interface Base {
}
