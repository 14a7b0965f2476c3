/*
 * Adds no members to Resettable and serves only as a distinct type that extends it.
 */
package unnamed;

public abstract interface ResettableMarker extends Resettable
{
}
