package unnamed;

/**
 * Marker interface that adds no members to ChangeListener4.
 */
public interface Settable2 extends ChangeListener4 {

}
