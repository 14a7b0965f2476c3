package unnamed;

/**
 * Joins Base and Participant and adds a single reset operation.
 */
public interface Resettable extends Base, Participant {

    public void reset();

    // As a performance monitor: it is shown under a title, may have no value yet, and tells its
    // listeners of each change.

    /** The title the monitor is shown under. */
    String getTitle();

    /** Whether the monitor holds a value. */
    boolean hasValue();

    void addListener(ValueChangeListener2 listener);

    void removeListener(ValueChangeListener2 listener);
}
