/*
 * Formats numbers as whole values with thousands grouping by delegating to a DecimalFormat with
 * the pattern #,##0, which is also used for parsing.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public final class RateFormat extends NumberFormat {
  private DecimalFormat formatter;

  public RateFormat() {
    this.formatter = new DecimalFormat("#,##0");
  }

  public final StringBuffer format(double number, StringBuffer dest, FieldPosition pos) {
    // Positive fractions below one are raised to 1, so a small nonzero rate never prints as 0. For
    // example, 0.3 prints as 1, while 0 and negative values are unchanged.
    if(number > 0.0D && number < 1.0D) {
      number = 1.0D;
    }

    return this.formatter.format(number, dest, pos);
  }

  public final StringBuffer format(long number, StringBuffer dest, FieldPosition pos) {
    return this.formatter.format(number, dest, pos);
  }

  public final Number parse(String source, ParsePosition parsePosition) {
    return this.formatter.parse(source, parsePosition);
  }
}
