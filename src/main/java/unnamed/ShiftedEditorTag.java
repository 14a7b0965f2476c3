package unnamed;

/**
 * Marker type for the public constructor of ShiftedEditor.
 */
public final class ShiftedEditorTag {

}
