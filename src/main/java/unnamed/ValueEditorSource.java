/*
 * Marker interface that adds no members to Marked.
 */
package unnamed;

public interface ValueEditorSource extends Marked {
}
