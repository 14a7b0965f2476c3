package unnamed;

/**
 * Stateless readers, each returning one value from a PortPerformanceRecord. They are built once and
 * shared.
 */
public final class RecordFieldReaders
{
    public static final FieldReader extractA;
    public static final FieldReader extractB;
    public static final FieldReader extractC;
    public static final FieldReader extractD;
    public static final FieldReader extractE;
    public static final FieldReader extractF;
    public static final FieldReader extractScaledP;
    public static final FieldReader extractScaledQ;
    public static final FieldReader extractComputedA;
    public static final FieldReader extractComputedB;
    public static final FieldReader extractG;
    public static final FieldReader extractM;
    public static final FieldReader extractN;
    public static final FieldReader extractL;
    public static final FieldReader extractI;
    public static final FieldReader extractH;
    public static final FieldReader extractJ;
    public static final FieldReader extractK;
    public static final FieldReader extractO;

    static
    {
        // Plain field readers ignore endTimeMillis.
        extractA = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.a;
            }
        };

        extractB = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.b;
            }
        };

        extractC = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.c;
            }
        };

        extractD = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.d;
            }
        };

        extractE = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.e;
            }
        };

        extractF = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.f;
            }
        };

        // Multiplies by endTimeMillis, so p = 3 at 1000 gives 3000. A long overflow wraps
        // silently.
        extractScaledP = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.p * endTimeMillis;
            }
        };

        extractScaledQ = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.q * endTimeMillis;
            }
        };

        // Calls the record's a() method rather than reading the field.
        extractComputedA = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.a();
            }
        };

        extractComputedB = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.b();
            }
        };

        extractG = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.g;
            }
        };

        extractM = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.m;
            }
        };

        extractN = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.n;
            }
        };

        extractL = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.l;
            }
        };

        extractI = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.i;
            }
        };

        extractH = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.h;
            }
        };

        extractJ = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.j;
            }
        };

        extractK = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.k;
            }
        };
        extractO = new FieldReader()
        {

            @Override
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.o;
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return 0L;
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return PortPerformanceRecord.c();
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return PortPerformanceRecord.d();
            }
        };
    }
}
