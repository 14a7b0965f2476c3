/*
 * Marker interface that adds no members to ComboBoxSource.
 */
package unnamed;

public interface ReadableSettings extends ComboBoxSource {
}
