/*
 * Marker interface joining Listener3 and Base into one type, with no members of its own.
 */
package unnamed;

public interface CompositeParameterSource
    extends Listener3, Base
{
}
