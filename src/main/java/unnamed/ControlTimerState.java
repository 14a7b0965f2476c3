package unnamed;

/**
 * A timer state (see {@link mi}) under the name the protection and ring code uses. Its INVALID
 * state is of this type, so fields and lookups typed ControlTimerState can hold it.
 */
public final class ControlTimerState extends mi
{
    public static final ControlTimerState INVALID = new ControlTimerState(null, Integer.MIN_VALUE, "Invalid");

    public ControlTimerState(FieldKind schedule, int timerValue, Object value)
    {
        super(schedule, timerValue, value);
    }

    public ControlTimerState(FieldKind schedule, int timerValue)
    {
        super(schedule, timerValue);
    }
}
