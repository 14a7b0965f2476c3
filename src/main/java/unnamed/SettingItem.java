package unnamed;

/**
 * The record of one port kept in a {@link Setting}, at the position of the port's id.
 */
public class SettingItem {
}
