/*
 * Carries a progress snapshot: counts completed and to complete, an optional array of detail
 * strings, and a numeric type code that the predicate methods group into states.
 */
package unnamed;

import java.util.Arrays;
import java.util.EventObject;

/**
 * Denotes progress which has status.  Simple events give the number completed and the total to complete.  More
 * complex events may include one or more strings in an array which describe processes, status or progress.
 */
public class StatusEvent2 extends EventObject implements Cloneable
{
    public      int      totalToComplete = 0;
    public      int      completed       = 0;
    public      String[] details         = null;

    public      int  type;

    public StatusEvent2 (Object source)
    {
        super (source);
    }


    /**
     * True when the type is 2, 3, 4 or 5; the assertion expects any other type to be 0 or 1.
     */
    public final boolean isFinished()
    {
        final boolean finished = isRunning() || isStopped();
        assert finished || type == 0 || type == 1;
        return finished;
    }

    public final boolean isRunning()
    {
        return type == 2 || type == 3;
    }

    public final boolean isStopped()
    {
        return type == 5 || type == 4;
    }

    public final boolean hasDetails()
    {
        return details != null && details.length > 0;
    }

    /**
     * Copies the detail array into a new one, so replacing entries in the clone's array leaves
     * this event's array unchanged; the strings themselves are shared.
     */
    public Object clone()
    {
        final StatusEvent2 clone = new StatusEvent2 (getSource());
        clone.completed = completed;
        clone.type      = type;
        clone.totalToComplete = totalToComplete;

        if (details != null)
        {
            clone.details = new String [details.length];
            System.arraycopy (details, 0, clone.details, 0, details.length);
        }

        return clone;
    }

    /**
     * Source is compared by identity and details element by element, with two null arrays counting
     * as equal.
     */
    public boolean equals (Object object)
    {
        if (this == object)
            return true;

        if (! (object instanceof StatusEvent2))
            return false;

        final StatusEvent2 event = (StatusEvent2) object;

        if (getSource() != event.getSource())
            return false;

        if (completed != event.completed)
            return false;

        if (type != event.type)
            return false;

        if (totalToComplete != event.totalToComplete)
            return false;

        if (! Arrays.equals (details, event.details))
            return false;

        return true;
    }

    /**
     * Uses only the three int fields, so events that are equal always share a hash; source and
     * details do not affect it.
     */
    public int hashCode()
    {
        int result = 0;
        result = 29 * result + type;
        result = 29 * result + totalToComplete;
        result = 29 * result + completed;
        return result;
    }

    public String toString()
    {
        return super.toString() + " [completed=" + completed + " totalToComplete=" + totalToComplete + " type=" + type + "]";
    }
}
