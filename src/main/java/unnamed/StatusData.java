package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The G.821 figures of a PRBS test: the bit errors and the errored, severely errored, available
 * and unavailable seconds counted, with the seconds elapsed and the error ratios. A new one holds
 * zeros.
 */
public final class StatusData
{
    public long elapsed;
    public long available;
    public long unavailable;
    public long bitErrors;
    public double bitErrorRatio;
    public long errored;
    public double erroredRatio;
    public long severe;
    public double severeRatio;

    /** Whether any bit error, errored or severely errored second was counted. */
    public final boolean hasErrors()
    {
        return bitErrors != 0 || errored != 0 || severe != 0;
    }

    /** The format of the counts: whole numbers, e.g. 1,234. */
    public static NumberFormat countFormat()
    {
        return new DecimalFormat("#,##0");
    }

    /** The format of the ratios, e.g. 1.25E-6. */
    public static NumberFormat ratioFormat()
    {
        return new DecimalFormat("0.00E0");
    }
}
