/*
 * Marker interface extending ComponentHolder with no members of its own.
 */
package unnamed;

public interface ServiceMarker2 extends ComponentHolder {
}
