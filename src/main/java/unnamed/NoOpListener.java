/*
 * Callback whose run does nothing, for places that need a callback but no reaction.
 */
package unnamed;

public final class NoOpListener implements Callback {
    public final void run() {
    }
}
