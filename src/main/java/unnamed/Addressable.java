/*
 * Marker interface that adds no members to SettingModel.
 */
package unnamed;

public interface Addressable extends SettingModel {
}
