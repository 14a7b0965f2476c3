/*
 * Groups one or more Connection objects that all join the same two Circuit ends into a single
 * named bundle. The constructor rejects null or empty input. When assertions are enabled, it also
 * checks that every connection has the same kind and touches both ends. It then fixes the
 * direction flag and only after that builds the display name, since describe reads the ends
 * through the direction-dependent getters. getFromEnd and getToEnd may therefore return the stored
 * ends swapped.
 */
package unnamed;

public class Bundle2 {

  private final Connection[] bundles;
  public final String name;
  private Circuit fromEnd;
  private Circuit toEnd;
  public final AlarmSeverity type;
  /**
   * Set once from isOrdered; getEnd passes it with the requested side to Checks.conditionalNot to
   * choose which stored end to return.
   */
  private final boolean reversed;

  public final TributaryKind getRouteType() {
    // Index 0 always exists because the constructor rejects an empty array, and allSameType
    // asserts that the other elements share this kind.
    return this.bundles[0].kind;
  }

  public final Circuit getFromEnd() {
    return this.getEnd(true);
  }

  public final Circuit getToEnd() {
    return this.getEnd(false);
  }

  private Circuit getEnd(boolean from) {
    return Checks.conditionalNot(from, this.reversed) ? this.fromEnd : this.toEnd;
  }

  private boolean isOrdered() {
    int result = this.fromEnd.getRank().compareTo(this.toEnd.getRank());
    if (result == 0) {
      result = this.fromEnd.getName().compareTo(this.toEnd.getName());
    }

    // Ranks compare first and names break ties; equal rank with equal name also counts as ordered,
    // because of >= 0.
    return result >= 0;
  }

  public final int getBundleCount() {
    return this.bundles.length;
  }

  private void checkInvariants() {
    assert this.allSameType();
    assert this.allConnectable();
  }

  private boolean allSameType() {
    TributaryKind type = this.bundles[0].kind;

    for (int i = 1; i < this.bundles.length; ++i) {
      Connection bundle = this.bundles[i];
      if (bundle.kind != type) {
        return false;
      }
    }

    return true;
  }

  private boolean allConnectable() {
    for (int i = 0; i < this.bundles.length; ++i) {
      Connection bundle = this.bundles[i];
      if (!bundle.hasPole(this.fromEnd) || !bundle.hasPole(this.toEnd)) {
        return false;
      }
    }

    return true;
  }

  private String describe() {
    int count = this.getBundleCount();
    StringBuffer buffer = new StringBuffer();
    buffer.append(count);
    buffer.append(" ");
    buffer.append(this.getRouteType().label.toLowerCase());
    buffer.append(TextUtils.pluralize(count, " circuit"));
    buffer.append(" from '");
    buffer.append(NamingContext.formatNamed(this.getFromEnd().getName(), this.getFromEnd().getLabel()));
    buffer.append("' to '");
    buffer.append(NamingContext.formatNamed(this.getToEnd().getName(), this.getToEnd().getLabel()));
    buffer.append("' (").append(this.type.key).append(")");
    return buffer.toString();
  }

  public Bundle2(Connection[] bundles, Circuit fromEnd, Circuit toEnd, AlarmSeverity type, AlarmSeverity byName, AlarmSeverity byLabel) {
    Checks.requireNonNullElements(bundles, false);
    Checks.requireNonNull(fromEnd, toEnd);
    Checks.checkArgument(bundles.length > 0, "Bundles can not be empty");
    this.bundles = bundles;
    this.fromEnd = fromEnd;
    this.toEnd = toEnd;
    this.type = type;
    this.checkInvariants();
    this.reversed = this.isOrdered();
    this.name = this.describe();
  }

  public String toString() {
    return "Bundle[" + this.name + ", " + this.type + "]";
  }
}
