/*
 * Stores five integer bounds, an offset and an enabled flag set by the constructor, and returns
 * the bounds as long through getters.
 */
package unnamed;

public class Interval implements Measurable {
  private IntervalBounds bounds = new IntervalBounds();
  private boolean enabled;
  public long offset = 0;
  public Interval() {
  }

  public Interval(final int user,
                  final int min,
                  final int max,
                  final int count,
                  final int page,
                  final int pageIncrement,
                  final double fieldWidth,
                  final long value,
                  final boolean enabled,
                  final boolean fieldWidthEnabled) {
    // Enabled only when both flags are true; for example, enabled=true with
    // fieldWidthEnabled=false stores false.
    this.enabled = enabled && fieldWidthEnabled;

    // The int arguments map onto the bounds by position: min to top, max to bottom, count to left,
    // page to right and pageIncrement to padding; user and fieldWidth are not stored.
    this.bounds.top = min;
    this.bounds.bottom = max;
    this.bounds.left = count;
    this.bounds.right = page;
    this.bounds.padding = pageIncrement;

    this.offset = value;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final long getLeft() {
    return bounds.left;
  }

  public final long getRight() {
    return bounds.right;
  }

  public final long getTop() {
    return bounds.top;
  }

  public final long getBottom() {
    return bounds.bottom;
  }

  public final long getPadding() {
    return bounds.padding;
  }
}
