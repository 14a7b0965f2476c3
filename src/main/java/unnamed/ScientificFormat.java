package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats ratios in scientific notation (pattern "0.00E0" and the like). Figures smaller in
 * magnitude than the smallest one measured are shown as 0 rather than as a tiny power of ten.
 */
public final class ScientificFormat extends Format
{
    private final DecimalFormat format;
    private final double smallest;

    public ScientificFormat(String pattern, double smallest)
    {
        this.format = new DecimalFormat(pattern);
        this.smallest = smallest;
    }

    public final StringBuffer format(Object value, StringBuffer target, FieldPosition position)
    {
        double number = ((Number) value).doubleValue();
        if (Math.abs(number) < smallest) {
            return target.append('0');
        }
        return format.format(number, target, position);
    }

    public final Object parseObject(String text, ParsePosition position)
    {
        return format.parseObject(text, position);
    }
}
