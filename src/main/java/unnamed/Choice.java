package unnamed;

/**
 * Marks a selectable setting (a selector) that other selectors can pair; it declares nothing.
 */
public interface Choice extends Base
{
}
