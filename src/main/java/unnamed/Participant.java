package unnamed;

/**
 * Marks a component that takes part in a reset of the values it holds; it declares nothing.
 */
public interface Participant extends Base
{
}
