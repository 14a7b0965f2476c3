/*
 * Combines the ValueSink and PropertyAccessor contracts into one type with no members of its own.
 */
package unnamed;

public interface Composite2 extends ValueSink, PropertyAccessor {
}
