/*
 * Converts a data item into another object, as DualStateItem does when it maps snapshots to link
 * states.
 */
package unnamed;

public interface ValueConverter {
    Object convert(DataItem item);
}
