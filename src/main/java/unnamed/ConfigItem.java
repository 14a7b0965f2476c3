/*
 * Declares no members beyond those inherited from Base.
 */
package unnamed;

public interface ConfigItem extends Base
{
}
