package unnamed;

/**
 * Subtype of Setting that adds no members.
 */
public interface SettingAlias extends Setting {

}
