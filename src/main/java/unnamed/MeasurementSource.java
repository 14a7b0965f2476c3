/*
 * Marker interface that adds no members to NodeSource.
 */
package unnamed;

public interface MeasurementSource extends NodeSource {
}
