/*
 * Low, high and current readings for one period, plus a flag reported by isEnabled. The full
 * constructor clamps low and high into given bounds and checks them through Assert, and toString
 * prints low, value and high in that order.
 */
package unnamed;

import java.text.DecimalFormat;

import wmt.common.components.TimelineHighLowValueInterface;

public class PeriodRsl implements Measurable, TimelineHighLowValueInterface {

    /**
     * Shared by all instances and set once in the static block to at most one fraction digit.
     */
    private static DecimalFormat formatter = new DecimalFormat();
    public double low;
    public double high;
    public double value;
    private boolean flag;

    static  {
        formatter.applyPattern("#0.#");
        formatter.setMaximumFractionDigits(1);
    }

    /**
     * Default instance: all three readings 0 and the flag false.
     */
    public PeriodRsl() {
        this.low = 0.0D;
        this.high = 0.0D;
        this.value = 0.0D;
    }

    public PeriodRsl(double lowInput, double highInput, double valueInput, double minBound, double maxBound, boolean flag) {
        this.low = 0.0D;
        this.high = 0.0D;
        this.value = 0.0D;
        this.flag = flag;
        Assert.check(minBound <= maxBound);
        // low and high are each clamped into [minBound, maxBound]; for example, bounds -90 to -20
        // with inputs -100 and -10 give low -90 and high -20. value is kept as given, and low is
        // not forced to stay at or below high.
        double min = Math.min(maxBound, Math.max(minBound, lowInput));
        double max = Math.max(minBound, Math.min(maxBound, highInput));
        Assert.check(min >= minBound && min <= maxBound);
        Assert.check(max >= minBound && max <= maxBound);
        this.low = min;
        this.high = max;
        this.value = valueInput;
    }

    public final boolean isEnabled() {
        return flag;
    }

    public String toString() {
        StringBuffer stringbuffer = new StringBuffer("PeriodRslData ");
        stringbuffer.append(low).append(" ");
        stringbuffer.append(value).append(" ");
        stringbuffer.append(high);
        return stringbuffer.toString();
    }
}
