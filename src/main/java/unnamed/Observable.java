/*
 * A marker interface: it adds nothing to Base, so implementing it only tags a type.
 */
package unnamed;

public interface Observable
	extends Base
{
}
