package unnamed;

/**
 * The criteria a wrapped ring unwraps on (RING_UNWRAP_MODE of the ring context): the failed side
 * recovered (NORMAL), or its bit error ratio below 10E-6.
 */
public final class AlarmCriteria extends CodedEnum
{
    public static final EnumKey ringWrapMode = new EnumKey("Ring Unwrap Mode", AlarmCriteria.class);

    public static final AlarmCriteria NORMAL = new AlarmCriteria("Normal", 0);
    public static final AlarmCriteria BER_10_6 = new AlarmCriteria("BER 10E-6", 1);

    private AlarmCriteria(String name, int code)
    {
        super(name, code);
    }
}
