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
}
