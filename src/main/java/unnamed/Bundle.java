/*
 * Combines ConnectionSettings and ValueSink into one type without adding members.
 */
package unnamed;

public interface Bundle
        extends ConnectionSettings, ValueSink {
}
