package unnamed;

/**
 * The length limits of the two text lines of a component tree node: its label and the detail line
 * under it.
 */
public final class ConstraintRegistry {
    /** The node's label. */
    public static final ConstraintRegistry PRIMARY_TEXT = new ConstraintRegistry(32);

    /** The detail line shown under the label. */
    public static final ConstraintRegistry SECONDARY_TEXT = new ConstraintRegistry(32);

    /** The most characters the text may have. */
    public final int maxLength;

    private ConstraintRegistry(int maxLength) {
        this.maxLength = maxLength;
    }
}
