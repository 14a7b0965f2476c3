package unnamed;

/**
 * Receives {@link TrackedEntry} values.
 */
public interface SettingsVisitor extends Base
{
    /**
     * Callback for receipt of a value.
     *
     * @param settings a settings value.
     */
    void handle(TrackedEntry settings);

    /**
     * Returns the dirty state.
     *
     * @return true if dirty.
     */
    boolean isDirty();

    /** Listens to the visitor's changes (a new reading of the states it applies). */
    void addListener(ValueChangeListener2 listener);

    void removeListener(ValueChangeListener2 listener);

    /** Whether the visitor has read what it applies. */
    boolean isVisible();
}
