package unnamed;

/**
 * The condition of a relay output of an alarm I/O module when its alarm is active (and the
 * condition it is in): energized (code 1) or de-energized (code 2).
 */
public class AlarmIoCondition extends CodedEnum
{
    public static final AlarmIoCondition ENERGIZED = new AlarmIoCondition("Energized", 1);
    public static final AlarmIoCondition DE_ENERGIZED = new AlarmIoCondition("De-energized", 2);

    private AlarmIoCondition(String name, int code)
    {
        super(name, code);
    }
}
