package unnamed;

import java.util.EventObject;

/**
 * The end of a transaction on a ValueDelegate channel, as its RangeEvent listeners receive it:
 * the channel (or a model passing it on) as source, its name, the status and the detail lines
 * (null when there are none).
 */
public final class ResultEvent extends EventObject {

    public final String name;
    public final Status status;
    public final String[] values;

    public ResultEvent(Object source, String name, Status status, String[] values) {
        super(source);
        this.name = name;
        this.status = status;
        this.values = values;
    }

    public String toString() {
        return "[ResultEvent] name=" + name + " status=" + status;
    }
}
