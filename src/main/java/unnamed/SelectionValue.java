package unnamed;

/**
 * Marks a value a combo selector offers and selects (a polarity and the like); it declares
 * nothing.
 */
public interface SelectionValue extends Base
{
}
