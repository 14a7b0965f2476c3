package unnamed;

/**
 * A tree node holding one tracked entry. The entry is the node's user object and its label is
 * the node's title.
 */
public class ToggleBase extends HelpNode {

    public ToggleBase(TrackedEntry entry) {
        super(entry);
    }

    /** The text shown for the node. */
    public String getTitle() {
        return entry.getLabel();
    }

    /** The name used for the node in tool tips and messages. */
    public String getDescription() {
        return entry.getLabel();
    }

    /** The text of the node (the entry's label). */
    public String getText() {
        return getTitle();
    }

    /** Same as {@link #getText()}. */
    public String getLabel() {
        return getTitle();
    }

    /** Whether the entry's alarm is raised. */
    public boolean isActive() {
        return entry.hasFlag();
    }

    public String toString() {
        return getTitle();
    }
}
