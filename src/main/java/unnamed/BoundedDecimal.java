/*
 * Holds a decimal value between a minimum and a maximum. Moving one bound drags the other bound
 * and the value with it, so minimum ≤ value ≤ maximum keeps holding. setValue puts the old value
 * back and throws when a new value falls outside the range.
 */
package unnamed;

import java.math.BigDecimal;

public final class BoundedDecimal extends DecimalValueModel {
   public BoundedDecimal(BigDecimal minimum, BigDecimal maximum, BigDecimal initialValue, int scale, boolean allowNegative) {
      if (minimum.compareTo(maximum) > 0) {
         throw new IllegalArgumentException("minimum > maximum");
      } else {
         // Seeds the value through the base setter, which skips this class's range check.
         super.setValue(minimum);
         this.configure(minimum, maximum, initialValue, scale, allowNegative);
      }
   }

   public final void setMinimum(BigDecimal max) {
      BigDecimal interveningVal = this.normalize(max, 0);
      // BigDecimal.equals also compares scale, so 1.0 and 1.00 count as a change here.
      if (!interveningVal.equals(this.minimum)) {
         this.minimum = interveningVal;
         // Example: with maximum 3 and value 2, a new minimum of 5 lifts both of them to 5.
         this.maximum = interveningVal.max(this.maximum);
         this.value = interveningVal.max(this.value);
         this.fireChanged();
      }

   }

   public final void setMaximum(BigDecimal min) {
      BigDecimal interveningVal = this.normalize(min, 1);
      if (!interveningVal.equals(this.maximum)) {
         this.maximum = interveningVal;
         this.minimum = interveningVal.min(this.minimum);
         this.value = interveningVal.min(this.value);
         this.fireChanged();
      }

   }

   public final void setValue(BigDecimal newValue) {
      BigDecimal oldValue = super.value;
      super.setValue(newValue);
      // The old value was kept above so that a rejected value leaves the model as it was before
      // the exception.
      if (this.exceedsMaximum(super.value)) {
         super.setValue(oldValue);
         throw new ValueTooLargeException("newValue = " + newValue + " Max = " + this.maximum);
      } else if (this.belowMinimum(super.value)) {
         super.setValue(oldValue);
         throw new ValueTooSmallException("newValue = " + newValue + " Min = " + this.minimum);
      }
   }
}
