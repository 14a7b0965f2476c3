package unnamed;

/**
 * The type of a channel of an alarm I/O module, as the module's port layout names it: the
 * constants (and their lookup) are ry's own.
 */
public interface AlarmIoType
{
    ry disabled = ry.disabled;
    ry digitalInput = ry.digitalInput;
    ry relayOutput = ry.relayOutput;
    OptionDescriptor alarmIoType = ry.alarmIoType;
}
