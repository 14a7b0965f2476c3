/*
 * Interface extending Selectable2 with no members of its own.
 */
package unnamed;

public interface ValueChangeListener extends Selectable2
{
}
