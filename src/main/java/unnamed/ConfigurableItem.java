/*
 * Marker type joining Identified and Displayable2, with no members of its own.
 */
package unnamed;

public interface ConfigurableItem extends Identified, Displayable2
{
}
