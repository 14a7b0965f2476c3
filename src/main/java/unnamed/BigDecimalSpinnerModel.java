/*
 * Spinner model for BigDecimal values that hands storage, bounds, step and precision to a
 * BoundedDecimal and passes that model's change events on to spinner listeners. Next and previous
 * values are worked out from the current value and step, then clamped to the bounds.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

public class BigDecimalSpinnerModel extends AbstractSpinnerModel {


    private final BoundedDecimal model;



    public BigDecimalSpinnerModel() {
        this(3);
    }

    /**
     * Starts with range 0 to 10 and step 1 at the given precision; the no-argument constructor
     * uses precision 3.
     */
    public BigDecimalSpinnerModel(final int precision) {

        model = new BoundedDecimal(
            BigDecimal.valueOf(0, 0), // 0
            BigDecimal.valueOf(10, 0), // 10
            BigDecimal.valueOf(1, 0), // 1
            precision, true
        );


        // Forwards every change of the inner model to fireStateChanged, so JSpinner listeners hear
        // of it.
        model.addChangeListener(new ChangeListener2() {
            public final void onChange(final FlagEvent event) {
                fireStateChanged();
            }
        });
    }

    public final void setMaximum(final Comparable comparable) {
        model.setMaximum((BigDecimal) comparable);
    }

    public final Comparable getMaximum() {
        return model.maximum;
    }

    public final void setMinimumValue(final Comparable comparable) {
        model.setMinimum((BigDecimal) comparable);
    }

    public final Comparable getMinimum() {
        return model.minimum;
    }

    public final void setStep(final BigDecimal step) {
        model.setStep(step);
    }

    public final void setScaled(final BigDecimal value, final int precision) {
        model.setScale2(value, precision);
    }

    public final BigDecimal getStep() {
        return model.step;
    }

    public Object getValue() {
        return model.value;
    }

    public void setValue(final Object value) {

        Checks.requireNonNull(value);

        Checks.checkInstance(BigDecimal.class, value);

        // RangeException and PrecisionException from the model are caught and dropped, so setValue
        // returns normally for them.
        try {

            model.setValue((BigDecimal) value);

        } catch(final RangeException rangeError) {
        } catch(final PrecisionException scaleError) {}
    }

    public Object getPreviousValue() {
        return advance(false);
    }

    public Object getNextValue() {
        return advance(true);
    }

    /**
     * Adds or subtracts one step, then clamps into the range from minimum to maximum; with range 0
     * to 10 and step 1, value 10 forward gives 11, capped to 10, and value 0 backward gives -1,
     * raised to 0.
     */
    private BigDecimal advance(final boolean forward) {

        final BigDecimal sign = BigDecimal.valueOf(forward ? 1 : -1, 0);
        final BigDecimal delta = model.step.multiply(sign);
        final BigDecimal difference = model.value.add(delta);
        final BigDecimal min = difference.min(model.maximum);
        return min.max(model.minimum);
    }

    public String toString() {

        final StringBuffer lines = new StringBuffer();

        lines.append("SpinnerBigDecimalModel[");
        lines.append(model.toString());

        return lines.toString();
    }
}
