package unnamed;

/**
 * Marks an element of a form (a combo selector and the like); it declares nothing.
 */
public interface UiElement extends Base
{
}
