package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a number divided by a scale with another format: a ScaledFormat(1000, counts) shows a
 * count of milliseconds as seconds.
 */
public final class ScaledFormat extends Format
{
    private final double scale;
    private final Format format;

    public ScaledFormat(double scale, Format format)
    {
        Checks.requireNonNull(format);
        this.scale = scale;
        this.format = format;
    }

    /**
     * @throws IllegalArgumentException when the value is not a number
     */
    public final StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos)
    {
        if (!(value instanceof Number))
            throw new IllegalArgumentException("Not a number: " + value);
        return format.format(new Double(((Number) value).doubleValue() / scale), toAppendTo, pos);
    }

    /** Reads a number with the other format and scales it back. */
    public final Object parseObject(String source, ParsePosition pos)
    {
        Object parsed = format.parseObject(source, pos);
        return parsed instanceof Number ? new Double(((Number) parsed).doubleValue() * scale) : null;
    }
}
