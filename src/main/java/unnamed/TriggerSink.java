/*
 * Combines the change listener and data binder interfaces without adding members.
 */
package unnamed;

public interface TriggerSink extends ChangeListener4, DataBinder {
}
