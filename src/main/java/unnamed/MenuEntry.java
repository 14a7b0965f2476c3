/*
 * Holds one menu choice: a value, a label shown through toString, an optional tooltip, an icon and
 * the SortedItemSet it belongs to.
 */
package unnamed;

import javax.swing.Icon;

public final class MenuEntry {

  public final Object value;
  private final SortedItemSet type;
  private final String label;
  private final String tooltip;
  private final Icon icon;

  public MenuEntry(Object value, String label, SortedItemSet type) {
    // Both public constructors pass a null icon, so entries built through them report isIconless
    // as true.
    this(value, label, null, null, type);
  }

  public MenuEntry(Object value, String label, String tooltip, SortedItemSet type) {
    this(value, label, tooltip, null, type);
  }

  private MenuEntry(Object value, String label, String tooltip, Icon icon, SortedItemSet type) {
    // value, type and label must be non-null; tooltip and icon may be null.
    Checks.requireNonNull(value, type, label);
    this.value = value;
    this.type = type;
    this.label = label;
    this.tooltip = tooltip;
    this.icon = icon;
  }

  public final SortedItemSet getType() {
    return type;
  }

  public final Icon getIcon() {
    return icon;
  }

  public final boolean isIconless() {
    return icon == null;
  }

  public final String getTooltip() {
    return tooltip;
  }

  public final String toString() {
    return label;
  }
}
