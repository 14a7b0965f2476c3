package unnamed;

/**
 * Implementations receive the whole ControlTimerState on every change.
 */
public interface ChangeHandler {

  /** Invoked when the state data object is changed. */
  void handle(ControlTimerState state);
}
