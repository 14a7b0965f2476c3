package unnamed;

/**
 * A StateChange as the main action manager reads it: the state that changed, whether its actions
 * are enabled, and for CHANGES whether the pending changes are valid.
 */
public final class GuiStateEvent
{
    public final StateKind kind;
    public final boolean enabled;
    public final boolean hasChanges;

    public GuiStateEvent(StateChange change)
    {
        kind = change.item;
        enabled = change.active;
        hasChanges = change.forced;
    }
}
