package unnamed;

/**
 * Parameter type of the public constructor of {@link PriorityTableAdapter}.
 */
public final class PriorityPanel2Tag {
}
