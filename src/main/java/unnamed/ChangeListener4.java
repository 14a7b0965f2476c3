package unnamed;

/**
 * An item change listener that also reports its visibility and a title.
 */
public interface ChangeListener4 extends ItemChangeListener {

    boolean isVisible();

    String getTitle3();
}
