/*
 * A number spinner backed by a RateSpinnerModel and shown through a NumberSpinnerEditor that
 * formats values with a DecimalFormat. Its tooltip lists the model's minimum, maximum and
 * resolution plus an optional description. It is rebuilt on every change event through
 * SpinnerChangeListener, and also by setModel and setDescription. The range setters forward to the
 * model, which the editor's formatter also reads.
 */
package unnamed;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.SpinnerModel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.NumberFormatter;

public class NumberSpinner extends Slider {

  private DecimalFormat format = new DecimalFormat();
  /**
   * Registered in the constructor so that every value or model change rebuilds the tooltip.
   */
  private final SpinnerChangeListener changeListener = new SpinnerChangeListener(this, null);
  private String description = "";

  public NumberSpinner() {
    super(new RateSpinnerModel());
    addChangeListener(changeListener);
  }

  public final void setDescription(String description) {
    this.description = description;
    updateTooltip();
  }

  /**
   * Only a RateSpinnerModel is accepted, and the assertion checks this. getRangeModel casts to
   * that type.
   */
  public void setModel(SpinnerModel model) {
    assert model instanceof RateSpinnerModel;
    super.setModel(model);
    updateTooltip();
  }

  public final void setMinimum(Comparable minValue) {
    getRangeModel().setMinimum(minValue);
  }

  public final void setMaximum(Comparable maxValue) {
    getRangeModel().setMaximum(maxValue);
  }

  public final void setMinimumValue(BigDecimal minValue) {
    getRangeModel().setMinimumValue(minValue);
  }

  public final void setMinimumScaled(BigDecimal minValue, int scale) {
    getRangeModel().setMinimumValue(minValue, scale);
  }

  /**
   * A null format throws. A format equal to the current one is ignored, which avoids a needless
   * editor rebuild and repaint.
   */
  public final void setFormat(DecimalFormat fmt) {
    if(fmt == null)
      throw new NullPointerException();
    if(!fmt.equals(format)) {
      format = fmt;
      getFormattedEditor().setFormat(fmt);
      repaint();
      revalidate();
    }
  }

  public void setForeground(Color fg) {
    super.setForeground(fg);
    // Colors that come from the look and feel are not pushed to the editor; only colors set
    // explicitly are.
    if(!(fg instanceof ColorUIResource))
      getEditor().setForeground(fg);
  }

  public JComponent createEditor(SpinnerModel model) {
    assert model instanceof RateSpinnerModel;
    return new NumberSpinnerEditor(this, this, format);
  }

  private NumberSpinnerEditor getFormattedEditor() {
    JComponent editor = getEditor();
    assert editor instanceof NumberSpinnerEditor;
    return (NumberSpinnerEditor)editor;
  }

  private RateSpinnerModel getRangeModel() {
    SpinnerModel model = getModel();
    assert model instanceof RateSpinnerModel;
    return (RateSpinnerModel)model;
  }

  /**
   * Bounds that are null are left out, and present parts are joined by two spaces. For example, a
   * minimum of 0, maximum of 100 and resolution of 1 give "Minimum: 0  Maximum: 100  Resolution:
   * 1". The description goes on a new line. A formatting failure or an empty result clears the
   * tooltip.
   */
  private void updateTooltip() {
    RateSpinnerModel rangeModel = getRangeModel();
    StringBuffer s = new StringBuffer();
    try {
      NumberFormatter formatter = getFormattedEditor().formatter;
      if (rangeModel.getMinimum() != null) {
        s.append("Minimum: ");
        s.append(formatter.valueToString(rangeModel.getMinimum()));
      }
      if (rangeModel.getMaximum() != null) {
        if(s.length()>0)
          s.append("  ");
        s.append("Maximum: ");
        s.append(formatter.valueToString(rangeModel.getMaximum()));
      }
      if (rangeModel.getResolution() != null) {
        if(s.length()>0)
          s.append("  ");
        s.append("Resolution: ");
        s.append(formatter.valueToString(rangeModel.getResolution()));
      }
      if(!"".equals(description)) {
        if(s.length()>0)
          s.append("  ");
        s.append("\n" + description);
      }
    }
    catch (ParseException e) {
      assert false;
      s = new StringBuffer();
    }
    setToolTipText(s.length() > 0 ? TextUtils.toHtml(s.toString()) : null);
  }

  public final void setAlignment(int align) {
    JFormattedTextField field = getFormattedEditor().getTextField();
    field.setHorizontalAlignment(align);
  }

  /**
   * Static accessors used by SpinnerChangeListener, NumberSpinnerEditor and
   * NumberSpinnerFormatter.
   */
  public static void updateTooltipFor(NumberSpinner spinner) {
    spinner.updateTooltip();
  }

  public static RateSpinnerModel getRangeModelOf(NumberSpinner spinner) {
    return spinner.getRangeModel();
  }

}
