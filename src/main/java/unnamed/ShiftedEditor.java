package unnamed;

/**
 * Left editor can be but does not have to be moved to the right.
 */
public final class ShiftedEditor extends BoundedTextField {

    /**
     * Create the editor.
     */
    private ShiftedEditor() {
        super();
    }
    @Override
    public final void reshape(final int x,
            final int y,
            final int width,
            final int height) {
        // x never falls below the offset, and the width shrinks by the shift so the right edge
        // stays put. For example, x 0, offset 52 and width 200 give x 52 and width 148.
        final int newX = Math.max(x, this.offset);
        super.reshape(newX,
                y,
                width - (newX - x),
                height);
    }
    public ShiftedEditor(final ShiftedEditorTag tag) {
        this();
    }
    /**
     * The number of pixels the editor is shiftet to the right.
     */
    private int offset = 0;
    /**
     * The offset takes effect at the next reshape, and the value set is returned.
     */
    public static int setOffset(final ShiftedEditor editor, final int offset) {
        return editor.offset = offset;
    }
}
