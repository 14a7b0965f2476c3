/*
 * Keeps a named decimal with a fixed scale, an optional step and optional minimum and maximum, and
 * stores the live value in an ObservableValue. Values snap to the step grid: set values round half
 * up, the minimum rounds up and the maximum rounds down, so both bounds land on the grid inside
 * the requested range. registerHandler reads an unscaled integer from CircuitDetails and commits
 * it after a range check, and findHandler writes the current value back the same way. Listeners
 * hear value changes from the holder and bound changes from notifyListeners.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoundedValue implements
        RadioTransport, FlagParameter {

    private final String name;
    private final ObjectInstance unit;
    private final NamedItem2 type;
    public final int scale;
    private final ObservableValue valueHolder;
    public BigDecimal minimum;
    private List listeners = new ArrayList();
    public BigDecimal maximum;
    public BigDecimal step;
    /**
     * Without step or bounds the value is only brought to scale, and every value is in range.
     */
    public BoundedValue(String name, NamedItem2 type, ObjectInstance unit, int scale, BigDecimal value) {
        this(name, type, unit, scale, value, null, null, null);
    }

    /**
     * step is assigned before the bounds because roundToStep reads it.
     */
    public BoundedValue(String name, NamedItem2 type, ObjectInstance unit, int scale, BigDecimal value, BigDecimal step, BigDecimal minimum, BigDecimal maximum) {
        this.name = name;
        this.type = type;
        this.unit = unit;
        this.scale = scale;
        this.step = step;
        setMinimum(minimum);
        setMaximum(maximum);
        valueHolder = new ObservableValue(this, BigDecimal.class, roundToStep(value, 4));
    }

    public final void registerHandler(DataItem item)
            throws ConfigurationException {
        assert item.item.equals(type);
        CircuitDetails details = (CircuitDetails)item;
        // The integer is an unscaled value: 1234 with scale 2 gives 12.34.
        BigDecimal decimal = new BigDecimal(BigInteger.valueOf(details.value), scale);
        if(!isInRange(decimal))
        {
            // Before throwing, the holder either re-announces its current value or moves to the
            // violated bound.
            resetToBound(decimal);
            LineBuffer report = LineBuffer.changeReport(name, createFormat().format(decimal), getValueText());
            throw new ValueField("Out of range", report);
        } else
        {
            valueHolder.commit(decimal);
            return;
        }
    }

    /**
     * Only reached with an out-of-range value, so a value that is not below the minimum is above a
     * non-null maximum.
     */
    private void resetToBound(BigDecimal decimal) {
        if(isInRange(getInitialValue()))
        {
            valueHolder.fireCurrent();
            return;
        }
        if(minimum != null && decimal.compareTo(minimum) < 0)
            valueHolder.setPendingValue(minimum);
        else
            valueHolder.setPendingValue(maximum);
    }

    /**
     * A null bound is open, and both ends are inclusive: with minimum 1.0 the value 1.0 passes.
     */
    private boolean isInRange(BigDecimal decimal) {
        if(minimum != null && decimal.compareTo(minimum) < 0)
            return false;
        return maximum == null || decimal.compareTo(maximum) <= 0;
    }

    public final DataItem findHandler(ContextSpec context) {
        CircuitDetails details = new CircuitDetails(context, type, unit);
        // Reverses registerHandler: 12.34 at scale 2 gives 1234, and intValue drops any digits
        // beyond scale.
        details.value = getValue().movePointRight(scale).intValue();
        return details;
    }

    public final String getName() {
        return name;
    }

    private void notifyListeners() {
        FlagEvent ec = new FlagEvent(this, false);
        // Iterates over a copy so a listener may add or remove listeners while it is being called.
        for(Iterator iterator = (new ArrayList(listeners)).iterator(); iterator.hasNext();)
        {
            ChangeListener2 listener = (ChangeListener2)iterator.next();
            listener.onChange(ec);
        }

    }

    /**
     * Each listener is registered twice, on the holder for value changes and in the local list for
     * bound changes.
     */
    public final void addListener(ChangeListener2 listener) {
        valueHolder.addListener(listener);
        listeners.add(listener);
    }

    public final void removeListener(ChangeListener2 listener) {
        valueHolder.removeListener(listener);
        listeners.remove(listener);
    }

    public final BigDecimal getValue() {
        return (BigDecimal)valueHolder.getValue();
    }

    public final void setValue(BigDecimal decimal)
            throws IllegalArgumentException {
        decimal = roundToStep(decimal, 4);
        if(!isInRange(decimal))
            throw new IllegalArgumentException(new StringBuffer().append("Expected range: ").append(minimum).append("-").append(maximum).append(" got: ").append(decimal).toString());
        valueHolder.setPendingValue(decimal);
    }

    /**
     * i is a BigDecimal rounding mode: 4 is half up, 2 ceiling and 3 floor. With step 0.5 and
     * scale 1, 1.3/0.5 = 2.6 rounds half up to 3, giving 1.5; as a minimum 1.2 gives 1.5, and as a
     * maximum 1.2 gives 1.0. setScale without a rounding mode throws ArithmeticException when the
     * product has more fraction digits than scale.
     */
    private BigDecimal roundToStep(BigDecimal decimal, int i) {
        // A null bound stays null, so that side stays open.
        if(decimal == null)
            return null;
        if(step == null)
            return decimal.setScale(scale);
        // Divides to a whole number of steps; a zero step throws ArithmeticException.
        BigDecimal decimal1 = decimal.divide(step, 0, i);
        return decimal1.multiply(step).setScale(scale);
    }

    public final BigDecimal getInitialValue() {
        return (BigDecimal)valueHolder.value;
    }

    /**
     * active maps directly onto the holder's frozen flag.
     */
    public final void setActive(boolean flag) {
        valueHolder.frozen = flag;
    }

    public final boolean isActive() {
        return valueHolder.frozen;
    }

    public final void start() {
        valueHolder.acknowledge();
    }

    public final String getValueText() {
        return getValue().toString();
    }

    public final Object getValueObject() {
        return getValue();
    }

    public final void setValueObject(Object obj) {
        setValue((BigDecimal)obj);
    }

    public String toString() {
        return new StringBuffer().append(name).append("[").append(unit).append("]=").append(valueHolder.getValue()).toString();
    }

    public final void setMinimum(BigDecimal decimal) {
        BigDecimal decimal1 = minimum;
        minimum = roundToStep(decimal, 2);
        // Listeners hear only a real change: valuesDiffer uses compareTo, so 1.0 and 1.00 count as
        // equal, and null to null counts as unchanged.
        if(valuesDiffer(decimal1, minimum))
            notifyListeners();
    }

    public final void setMaximum(BigDecimal decimal) {
        BigDecimal decimal1 = maximum;
        maximum = roundToStep(decimal, 3);
        if(valuesDiffer(decimal1, maximum))
            notifyListeners();
    }

    private static boolean valuesDiffer(BigDecimal decimal, BigDecimal decimal1) {
        if(decimal == decimal1)
            return false;
        if(decimal == null || decimal1 == null)
            return true;
        return decimal.compareTo(decimal1) != 0;
    }

    /**
     * For scale 2 the pattern is "#0.##" and the fraction digits are then fixed at 2, so 12.5
     * formats as "12.50"; scale 0 gives "#0" with no decimal point.
     */
    public final DecimalFormat createFormat() {
        DecimalFormat decimalformat = new DecimalFormat();
        StringBuffer stringbuffer = new StringBuffer("#0");
        if(scale > 0)
        {
            stringbuffer.append('.');
            for(int i = 0; i < scale; i++)
                stringbuffer.append('#');

        }
        decimalformat.applyPattern(stringbuffer.toString());
        decimalformat.setMaximumFractionDigits(scale);
        decimalformat.setMinimumFractionDigits(scale);
        return decimalformat;
    }
}
