package unnamed;

/**
 * Draws a cell of text edited in place, in the same way as the cells picked from a list.
 */
public final class ListRenderer extends CheckRenderer {
}
