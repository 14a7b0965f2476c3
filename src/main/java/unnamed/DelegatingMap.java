/*
 * Abstract base for maps that forward each Map operation, plus equals, hashCode and toString, to a
 * wrapped map, so subclasses override only the calls they want to change.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap implements Map {

    /**
     * Public and final: the wrapped map is fixed at construction, but callers can reach it
     * directly and so bypass subclass overrides.
     */
    public final Map delegate;

    /**
     * A null map is rejected at once with IllegalArgumentException rather than failing on first
     * use.
     */
    public DelegatingMap(Map delegate) {
        if (delegate == null)
            throw new IllegalArgumentException(
                    "Map must not be null");
        else
            this.delegate = delegate;
    }

    public void clear() {
        this.delegate.clear();
    }

    public boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    /**
     * Views such as this set come straight from the delegate, so changes made through them skip
     * any overridden put or remove.
     */
    public Set entrySet() {
        return this.delegate.entrySet();
    }

    public Object get(Object aKey) {
        return this.delegate.get(aKey);
    }

    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public Set keySet() {
        return this.delegate.keySet();
    }

    public Object put(Object aKey, Object aValue) {
        return this.delegate.put(aKey, aValue);
    }

    public void putAll(Map t) {
        this.delegate.putAll(t);
    }

    public Object remove(Object aKey) {
        return this.delegate.remove(aKey);
    }

    public int size() {
        return this.delegate.size();
    }

    public Collection values() {
        return this.delegate.values();
    }

    /**
     * Identity is checked first so the map equals itself; otherwise the delegate alone decides
     * equality.
     */
    public boolean equals(Object o) {
        return o == this ? true : this.delegate.equals(o);
    }

    public int hashCode() {
        return this.delegate.hashCode();
    }

    public String toString() {
        return this.delegate.toString();
    }

}
