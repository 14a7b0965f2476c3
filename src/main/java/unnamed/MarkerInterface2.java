package unnamed;

/**
 * Declares nothing of its own; every member comes from Base.
 */
public interface MarkerInterface2 extends Base {
}
