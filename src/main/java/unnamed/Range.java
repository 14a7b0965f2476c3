/*
 * Immutable pair of decimal bounds compared by numeric value, so scale does not matter.
 */
package unnamed;

import java.math.BigDecimal;

public final class Range {
 public final BigDecimal min;
 public final BigDecimal max;

 public Range(final BigDecimal min, final BigDecimal max) {
   this.min = min;
   this.max = max;
 }

 public final boolean equals(final Object another) {
   final Range range = (Range)another;
   return this.min.compareTo(range.min) == 0 && this.max.compareTo(range.max) == 0;
 }

 public final int hashCode() {
   // Stripping trailing zeros makes 35.0 and 35.00 hash alike, matching equals.
   return 31 * this.min.stripTrailingZeros().hashCode() + this.max.stripTrailingZeros().hashCode();
 }

 public final Range union(final Range other) {
   // Smallest minimum and largest maximum: -10 to 40 with -25 to 35 gives -25 to 40.
   return new Range(this.min.min(other.min), this.max.max(other.max));
 }
}
