package unnamed;

/**
 * The alarm types as alarm models and ring views name them: the constants are AlarmType's own.
 */
public interface Indicator
{
    AlarmType REPLACEMENT = AlarmType.REPLACEMENT_REQUIRED;
    AlarmType CONFIGURATION = AlarmType.CONFIGURATION_PROBLEM;
    AlarmType DIAGNOSTICS_ACTIVE = AlarmType.DIAGNOSTICS_ACTIVE;
    AlarmType SYSTEM_FAILURE = AlarmType.SYSTEM_FAILURE;
    AlarmType SYSTEM_WARNING = AlarmType.SYSTEM_WARNING;
    AlarmType RADIO_PATH_DOWN = AlarmType.RADIO_PATH_DOWN;
    AlarmType RING_WRAPPED = AlarmType.RING_WRAPPED;
}
