package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * The alarms bound to each destination, as a screen reads them.
 */
public interface AlarmSource extends ChangeListener4
{
    /** The destinations, each with its set of alarms (possibly empty). */
    Set keys();

    Iterator iterator();

    Alarm[] getAlarms(Destination destination);

    /** The most alarms one destination takes. */
    int getLimit();
}
