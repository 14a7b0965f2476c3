package unnamed;

/**
 * Subtype of SettingModel that adds no members.
 */
public interface SettingAlias extends SettingModel {

}
