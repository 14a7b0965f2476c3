/*
 * Value sink subtype that declares no members of its own.
 */
package unnamed;

public interface ControlSet extends ValueSink {
}
