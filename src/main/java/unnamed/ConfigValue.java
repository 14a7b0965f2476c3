/*
 * Marker interface that adds no members beyond those inherited from Base.
 */
package unnamed;

public interface ConfigValue extends Base {}
