/*
 * Carries one progress change: an int type, an int value and an optional task text, all held in
 * public fields that can be changed.
 */
package unnamed;

import java.util.EventObject;

/**
 * Event telling about progress status changes.
 */
public class ProgressEvent extends EventObject {
    public ProgressEvent(final Object source, final int type, final int value) {
        super(source);
        this.type = type;
        this.value = value;
    }
    /**
     * With the three-argument constructor task stays null, and toString then prints for example
     * "[ProgressEvent] type=1 value=50 task=null".
     */
    public ProgressEvent(final Object source, final int type, final int value, final String task) {
        this(source, type, value);
        this.task = task;
    }
    public String toString() {
        return new StringBuffer()
                .append("[ProgressEvent] type=")
                .append(type)
                .append(" value=")
                .append(value)
                .append(" task=")
                .append(task)
                .toString()
                ;
    }

    public String task = null;
    public int type;
    public int value;
}
