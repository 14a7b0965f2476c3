package unnamed;

/**
 * Declares nothing beyond what Selectable2 provides.
 */
public interface Selectable4 extends Selectable2 {
}
