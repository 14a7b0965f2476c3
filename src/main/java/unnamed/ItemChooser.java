/*
 * Holds the PriorityMode options and the chosen one, and notifies the owning
 * PartnerUnitController, registered as listener, when the choice changes. When the owner reports
 * an active unit, getVisibleItems omits PORT_DEFAULT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemChooser extends ModelController implements Selectable3 {

  public PriorityMode selected;
  private PriorityMode[] items = new PriorityMode[0];
  private final PartnerUnitController tree;

  public ItemChooser(Described described, PartnerUnitController owner) {
    super(described);
    this.tree = owner;
    this.addListener(owner);
  }

  public final PriorityMode[] getVisibleItems() {
    if (this.tree.isActiveUnit()) {
      // Copies into a mutable list so the stored array is untouched; remove drops only the first
      // PORT_DEFAULT.
      List availableItems = new ArrayList(Arrays.asList(this.items));
      availableItems.remove(PriorityMode.PORT_DEFAULT);
      return (PriorityMode[]) availableItems.toArray(new PriorityMode[0]);
    } else {
      return this.items;
    }
  }

  public final void setSelectedItem(PriorityMode item, boolean notify) {
    // Membership is checked against all items by identity, so PORT_DEFAULT stays selectable even
    // when hidden; reselecting the current item fires nothing.
    if (!this.containsItem(item)) {
      throw new IllegalArgumentException();
    } else {
      if (item != this.selected) {
        this.selected = item;
        this.fireWithFlag(notify);
      }

    }
  }

  public final void setItems(PriorityMode[] items) {
    this.items = items;
  }

  public final PriorityMode getSelectedItem() {
    return this.selected;
  }

  public final boolean containsItem(PriorityMode item) {
    for (int i = 0; i < this.items.length; ++i) {
      if (this.items[i] == item) {
        return true;
      }
    }

    return false;
  }
}
