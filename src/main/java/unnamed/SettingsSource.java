/*
 * A marker interface that adds no members to Titled.
 */
package unnamed;

public interface SettingsSource extends Titled {}
