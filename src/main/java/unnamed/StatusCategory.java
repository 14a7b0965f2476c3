package unnamed;

/**
 * The alarm types as the interface alarm models name them: the constants are AlarmType's own.
 */
public interface StatusCategory
{
    AlarmType REPLACEMENT = AlarmType.REPLACEMENT_REQUIRED;
    AlarmType CONFIGURATION = AlarmType.CONFIGURATION_PROBLEM;
    AlarmType SYSTEM_FAILURE = AlarmType.SYSTEM_FAILURE;
    AlarmType SYSTEM_WARNING = AlarmType.SYSTEM_WARNING;
    AlarmType DIAGNOSTICS_ACTIVE = AlarmType.DIAGNOSTICS_ACTIVE;
}
