package unnamed;

/**
 * Marks a listener role shared by parameter sources; it declares nothing.
 */
public interface Listener3 extends Marked
{
}
