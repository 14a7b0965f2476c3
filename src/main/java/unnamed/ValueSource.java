/*
 * Another marker that extends Base without adding any members.
 */
package unnamed;

public interface ValueSource
    extends Base
{
}
