package unnamed;

/**
 * A {@link Callback} run when an action completes; the name under which some panels and models
 * pass their completion callbacks.
 */
public interface CompletionCallback extends Callback {
}
