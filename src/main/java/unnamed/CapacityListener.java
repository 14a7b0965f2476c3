/*
 * Marker subtype of ChangeListener4 that adds no members of its own.
 */
package unnamed;

public interface CapacityListener extends ChangeListener4 { }
