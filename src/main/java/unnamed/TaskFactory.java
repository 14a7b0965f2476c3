package unnamed;

/**
 * Creates the runners that write scheduled values to the terminal; the runner calls
 * {@code onComplete} once every scheduled write has finished.
 */
public interface TaskFactory {
    TaskRunner2 createRunner(Refreshable2 onComplete);
}
