/*
 * An EventObject that carries a count, stored as index, and an array of string values.
 */
package unnamed;

import java.util.EventObject;

public class StatusEvent extends EventObject {

    public StatusEvent(Object source, String provider, int count, String[] values) {
        super(source);
        this.index = count;
        this.values = values;
    }

    public String[] values;
    public int index;

}
