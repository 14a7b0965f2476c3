package unnamed;

/**
 * Keeps node context names right when a node moves between contexts (into a protection pair and
 * back out of it).
 */
public interface ContextMoveListener
{
    /** A change of a context name. */
    void onContextNameChanged(ChangeEvent3 event);

    /** The child context became part of the new one; its name moves there. */
    void moveName(ProtectionContext childContext, ProtectionContext newContext, ProtectionContext oldContext);

    /** The child context left the new one and goes back to the old one. */
    void moveNameBack(ProtectionContext childContext, ProtectionContext newContext, ProtectionContext oldContext);

    /** A move that keeps the names as they are. */
    void ignoreNameChange(ProtectionContext childContext, ProtectionContext oldContext);
}
