/*
 * ChangeListener4 subtype that adds no members of its own.
 */
package unnamed;

public interface TitleListener extends ChangeListener4 {
}
