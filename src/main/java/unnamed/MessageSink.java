package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One message to or from a terminal: the items of a request, or the items and the status of a
 * reply. A status of 0 is success; any other value is one of the terminal's error codes
 * (ErrorMessages), and errorIndex then names the item it concerns (1 = the first, 0 = none).
 */
public class MessageSink
{
    private final List items = new ArrayList();
    /** The reply's status: 0 for success, otherwise an error code. */
    public int status;
    /** The 1-based index of the item an error concerns, 0 when it concerns no one item. */
    public int errorIndex;

    public MessageSink()
    {
    }

    /** A message holding the one item. */
    public MessageSink(DataItem item)
    {
        add(item);
    }

    /** Appends an item (usually a DataItem). */
    public void add(Object item)
    {
        items.add(item);
    }

    /** The items in the order they were added. */
    public Object[] toArray()
    {
        return items.toArray();
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    /** True when the status is an error. */
    public boolean isError()
    {
        return status != 0;
    }

    /**
     * Marks the reply's error as dealt with by its receiver: the status and the error index go
     * back to 0, so no later reader reports the error again.
     */
    public void acknowledge()
    {
        status = 0;
        errorIndex = 0;
    }

    /**
     * True when the reply ended in an error (the same as isError): a radio request whose reply
     * is complete in this sense goes back to its sink as failed.
     */
    public boolean isComplete()
    {
        return isError();
    }

    /** True when the reply is an error to hand to the failure handler (the same as isError). */
    public boolean isReady()
    {
        return isError();
    }

    /** Marks the reply as dealt with by its receiver (the same as acknowledge). */
    public void release()
    {
        acknowledge();
    }

    /** The items in the order they were added (the same as toArray). */
    public Object[] getValues()
    {
        return toArray();
    }

    /** True when the status is the given code, e.g. 33 for "no such instance". */
    public boolean hasCode(int code)
    {
        return status == code;
    }

    public StatusCode getStatus()
    {
        return new StatusCode((short) status);
    }

    /**
     * The items an error concerns: the item errorIndex names, or every item when it names none.
     * Empty when there is no error.
     */
    public Object[] getProblemItems()
    {
        if (!isError())
            return new Object[0];
        if (errorIndex >= 1 && errorIndex <= items.size())
            return new Object[] { items.get(errorIndex - 1) };
        return toArray();
    }

    /** The status and each item with its instance and value, for an error report. */
    public String getDebugValues()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("status ").append(status);
        if (errorIndex != 0)
            sb.append(" at item ").append(errorIndex);
        for (int i = 0; i < items.size(); i++)
        {
            Object entry = items.get(i);
            sb.append("\n  ");
            if (entry instanceof DataItem)
            {
                DataItem dataItem = (DataItem) entry;
                sb.append(dataItem.getLabel()).append(" [").append(dataItem.address).append("] = ");
            }
            sb.append(entry);
        }
        return sb.toString();
    }

    public String toString()
    {
        return "MessageSink[status " + status + ", " + items + "]";
    }
}
