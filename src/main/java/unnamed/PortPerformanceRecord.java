package unnamed;

/**
 * The Ethernet performance record of one port for one period, kept in a {@link Setting} at the
 * position of the port's id. The FieldReaders of RecordFieldReaders read its counters; p and q
 * are per-second values, which the scaled readers multiply by the period length.
 * <p>
 * The charts list the receive errors broken down into h, i, j, l, m and n, and the transmit
 * errors into k and o; the totals are their sums ({@link #a()}, {@link #b()}).
 */
public class PortPerformanceRecord
{
    public long a;
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;
    public long o;
    public long p;
    public long q;

    /** The receive errors of the period: the sum of the six receive error counters. */
    public final long a()
    {
        return h + i + j + l + m + n;
    }

    /** The transmit errors of the period: the sum of the two transmit error counters. */
    public final long b()
    {
        return k + o;
    }

    /**
     * A counter the record does not hold (RecordFieldReaders builds a reader for it but keeps
     * none): nothing was counted, so 0.
     */
    public static long c()
    {
        return 0L;
    }

    /** As {@link #c()}: a second counter the record does not hold, so 0. */
    public static long d()
    {
        return 0L;
    }
}
