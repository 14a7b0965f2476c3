package unnamed;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

/**
 * A model change event: the source, a tag naming what changed, and named values that the sender
 * puts in for its listeners.
 */
public class ChangeEvent3 extends EventObject {
    private final Object tag;
    private final Map values = new HashMap();

    public ChangeEvent3(Object source, Object tag) {
        super(source);
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String toString() {
        return "[ChangeEvent3] tag=" + tag + " values=" + values;
    }
}
