package unnamed;

/**
 * Marks a receiver of notifications (traps and the like); it declares nothing.
 */
public interface BaseSink extends Marked
{
}
