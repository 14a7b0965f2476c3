/*
 * Marker type adding no members of its own to Base.
 */
package unnamed;

public interface ColumnSource
    extends Base
{
}
