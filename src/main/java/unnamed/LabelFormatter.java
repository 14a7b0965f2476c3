package unnamed;

import java.text.Format;

/**
 * Formats the figures of a chart series or a readout. A value is divided by the divisor first
 * (1000 turns kbit/s into Mbit/s, 0.01 turns a fraction into a percentage), then formatted;
 * {@link #value} is the unit the figures are in, shown once beside them (as a column heading, for
 * instance), not after each figure.
 */
public final class LabelFormatter
{
    /** The unit of the formatted figures; empty for plain numbers. */
    public final String value;

    private final Format format;
    private final double divisor;

    public LabelFormatter(Format format, String unit)
    {
        this(format, 1.0, unit);
    }

    public LabelFormatter(Format format, double divisor, String unit)
    {
        this.format = format;
        this.divisor = divisor;
        this.value = unit;
    }

    /** The value divided by the divisor, formatted, without the unit. */
    public String format(double number)
    {
        return format.format(new Double(number / divisor));
    }
}
