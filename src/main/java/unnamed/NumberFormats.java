package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The number formats of the performance tables.
 */
public final class NumberFormats
{
    private static final NumberFormats INSTANCE = new NumberFormats();

    /** Counts: whole numbers with thousands grouping, e.g. 1,234,567. */
    public final NumberFormat countFormat = new DecimalFormat("#,##0");

    private NumberFormats()
    {
    }

    public static NumberFormats getInstance()
    {
        return INSTANCE;
    }
}
