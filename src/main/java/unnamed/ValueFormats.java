package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The number formats of the G.826 monitor: counts and ratios.
 */
public final class ValueFormats
{
    private static final ValueFormats INSTANCE = new ValueFormats();

    /** Counts: whole numbers with thousands grouping, e.g. 1,234,567. */
    public final NumberFormat count = NumberFormats.getInstance().countFormat;

    /** Ratios: three significant digits in scientific form, e.g. 1.38E-2. */
    public final NumberFormat ratio = new DecimalFormat("0.00E0");

    private ValueFormats()
    {
    }

    public static ValueFormats getInstance()
    {
        return INSTANCE;
    }
}
