/*
 * Declares a marker interface that adds no members to Base.
 */
package unnamed;

public interface Labeled2 extends Base
{
}
