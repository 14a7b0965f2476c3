package unnamed;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model change event: the source, a tag naming what changed, and named properties that the
 * sender puts in for its listeners. Properties keep the order they were put in; put/get and
 * setProperty/getProperty are the same store.
 */
public class ChangeEvent3 extends EventObject {
    private final Object tag;
    private final Map values = new LinkedHashMap();

    public ChangeEvent3(Object source, Object tag) {
        super(source);
        this.tag = tag;
    }

    /** A change of the source with no tag. */
    public ChangeEvent3(Object source) {
        this(source, null);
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

    public void setProperty(String name, Object value) {
        put(name, value);
    }

    /** The value of the named property, or null if it was not put in. */
    public Object getProperty(String name) {
        return get(name);
    }

    public int getPropertyCount() {
        return values.size();
    }

    /** The name of the index-th property put in (0 is the first). */
    public Object getProperty(int index) {
        return new ArrayList(values.keySet()).get(index);
    }

    public String toString() {
        return "[ChangeEvent3] tag=" + tag + " values=" + values;
    }
}
