/*
 * Joins ComponentFactory2 and Base into one type, adding no members.
 */
package unnamed;

public interface SelectableSource extends ComponentFactory2, Base {
}
