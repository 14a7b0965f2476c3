package unnamed;

/**
 * The Ethernet performance record of one port for one period, kept in a {@link Setting} at the
 * position of the port's id. The FieldReaders of RecordFieldReaders read its counters; p and q
 * are per-second values, which the scaled readers multiply by the period length.
 */
public class QG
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
}
