/*
 * Marker interface that combines ValueSink and Marked and declares no members of its own.
 */
package unnamed;

public interface StatusListener extends ValueSink, Marked {
}
