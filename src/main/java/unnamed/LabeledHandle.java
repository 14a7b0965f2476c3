/*
 * Marker interface adding no members of its own to Base.
 */
package unnamed;

public interface LabeledHandle
	extends Base
{
}
