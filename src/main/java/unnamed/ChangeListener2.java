package unnamed;

/**
 * Listener for changes of a flag or value model; the FlagEvent tells the new flag.
 */
public interface ChangeListener2 {

    /** Called after each change. */
    void onChange(FlagEvent event);
}
