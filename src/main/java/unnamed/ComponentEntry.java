/*
 * Holds one row: a component icon with its left and right ThresholdPair values, compared by value
 * over all three fields.
 */
package unnamed;

public final class ComponentEntry {
  public ComponentIcon key;
  public ThresholdPair leftItems;
  public ThresholdPair rightItems;
  
  public ComponentEntry(ComponentIcon icon, ThresholdPair leftItems, ThresholdPair rightItems) {
    Checks.requireNonNull(icon, leftItems, rightItems);
    this.key=icon;
    this.leftItems=leftItems;
    this.rightItems=rightItems;
  }
  
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ComponentEntry obj=(ComponentEntry)object;
    if (!leftItems.equals(obj.leftItems)) {
      return false;
    }
    if (!rightItems.equals(obj.rightItems)) {
      return false;
    }
    if (!key.equals(obj.key)) {
      return false;
    }
    return true;
  }
  
  public final int hashCode() {
    int result;
    result=key.hashCode();
    // Mixes the three hashes with multiplier 29, so the hash covers the same fields that equals
    // compares.
    result=29 * (29 * result + leftItems.hashCode()) + rightItems.hashCode();
    return result;
  }
}
