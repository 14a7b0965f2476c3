/*
 * Combines SettingModel, Selectable2 and Base into one type without adding members.
 */
package unnamed;

public interface CompositeItem extends SettingModel, Selectable2, Base {
}
