package unnamed;

/**
 * Marks a component-tree node that carries its own identity; it declares nothing.
 */
public interface Identified extends Base
{
}
