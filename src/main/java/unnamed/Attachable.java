package unnamed;

/**
 * A sub-model attached to the model that owns it: the owner's readiness, edits, reset and writes
 * reach it through its {@link DataBinder} members. Every {@link ModelController} is one.
 */
public interface Attachable extends DataBinder {
}
