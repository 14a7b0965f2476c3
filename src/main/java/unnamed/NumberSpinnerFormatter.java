/*
 * A NumberFormatter that parses to BigDecimal and keeps no bounds of its own: minimum and maximum
 * are read from and written to the owning spinner's RateSpinnerModel, so the formatter's range and
 * the model's range are the same values.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.text.NumberFormatter;

public final class NumberSpinnerFormatter extends NumberFormatter {

  private final NumberSpinner owner;

  public NumberSpinnerFormatter(NumberSpinner spinner, NumberFormat format) {
    super(format);
    owner = spinner;
    setValueClass(BigDecimal.class);
  }

  public final void setMinimum(Comparable minimum) {
    NumberSpinner.getRangeModelOf(owner).setMinimum(minimum);
  }

  public final Comparable getMinimum() {
    return NumberSpinner.getRangeModelOf(owner).getMinimum();
  }

  public final void setMaximum(Comparable maximum) {
    NumberSpinner.getRangeModelOf(owner).setMaximum(maximum);
  }

  public final Comparable getMaximum() {
    return NumberSpinner.getRangeModelOf(owner).getMaximum();
  }


}
