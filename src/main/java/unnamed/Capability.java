package unnamed;

/**
 * Marks a component that offers a capability of the terminal; it declares nothing.
 */
public interface Capability extends Base
{
}
