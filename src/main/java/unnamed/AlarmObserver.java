package unnamed;

/**
 * Changes the alarms bound to each destination; each change is an edit until it is sent.
 */
public interface AlarmObserver
{
    void addAlarm(Destination destination, Alarm alarm);

    void removeAlarm(Destination destination, Alarm alarm);

    void clearEntry(Destination destination);
}
