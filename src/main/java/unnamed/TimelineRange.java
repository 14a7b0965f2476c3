/*
 * Holder of high, low and current values for a timeline, exposed through public fields.
 */
package unnamed;

import wmt.common.components.TimelineHighLowValueInterface;

public class TimelineRange implements Measurable, TimelineHighLowValueInterface {

    private boolean enabled;
    public double high;
    public double low;
    public double value;

    static {
        new DecimalFormatter("0.00E0", 1e-13D);
    }

    public TimelineRange(double highIn, double lowIn, double valueIn, boolean enableFlagIn1, boolean enableFlagIn2) {
        high = highIn;
        low = lowIn;
        value = valueIn;
        // Enabled only when both flags are true; either flag being false disables the range.
        enabled = enableFlagIn1 && enableFlagIn2;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
