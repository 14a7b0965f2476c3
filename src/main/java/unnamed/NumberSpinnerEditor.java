/*
 * A spinner editor whose text field formats values through a NumberSpinnerFormatter built from the
 * given DecimalFormat. Each setFormat replaces the formatter factory and resizes the field to fit
 * the formatted minimum and maximum.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public final class NumberSpinnerEditor extends JSpinner.DefaultEditor {

  /**
   * Public because NumberSpinner reads it to format the tooltip bounds.
   */
  public NumberFormatter formatter = null;
  private final NumberSpinner owner;

  public final void setForeground(Color fg) {
    super.setForeground(fg);
    // Guards calls made before the text field child has been added.
    if(getComponentCount() > 0)
      getTextField().setForeground(fg);
  }

  public NumberSpinnerEditor(NumberSpinner spinner, JSpinner target, DecimalFormat format) {
    super(target);
    owner = spinner;
    JFormattedTextField numsField = getTextField();
    numsField.setEditable(true);
    numsField.setHorizontalAlignment(SwingConstants.LEFT);
    setFormat(format);
  }

  public final void setFormat(DecimalFormat format) {
    formatter = new NumberSpinnerFormatter(owner, format);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
    JFormattedTextField numsField = getTextField();
    numsField.setFormatterFactory(factory);
    updateColumns();
  }

  private void updateColumns() {
    RateSpinnerModel rangeModel = NumberSpinner.getRangeModelOf(owner);
    NumberFormatter formatter = (NumberFormatter)getTextField().getFormatter();
    JFormattedTextField tf = getTextField();
    try {
      String minStr = formatter.valueToString(rangeModel.getMinimum());
      String maxStr = formatter.valueToString(rangeModel.getMaximum());
      int columns = Math.max(minStr.length(), maxStr.length());
      // For example, a formatted minimum "0" and maximum "100" have lengths 1 and 3, so the field
      // gets 2 columns.
      tf.setColumns(columns - 1);
    }
    catch (ParseException e) {
      // keep the current column count
    }
  }

}
