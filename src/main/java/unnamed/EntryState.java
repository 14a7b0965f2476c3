/*
 * Holds one entry's primary and secondary states, both OFF when created, reached only through
 * static accessors.
 */
package unnamed;

/**
 * Stores state for a single display entry.
 */
public final class EntryState {
    private DiagnosticControlState primary;
    private DiagnosticControlState secondary;

    private EntryState(final EntryList parent) {
        primary = secondary = DiagnosticControlState.OFF;
    }

    public static DiagnosticControlState getPrimary(final EntryState from) {
        return from.primary;
    }

    public static DiagnosticControlState setPrimary(final EntryState to, final DiagnosticControlState newState) {
        // Returns the value just assigned.
        return to.primary = newState;
    }

    public static DiagnosticControlState getSecondary(final EntryState from) {
        return from.secondary;
    }

    public static DiagnosticControlState setSecondary(final EntryState to, final DiagnosticControlState newState) {
        return to.secondary = newState;
    }

    /**
     * Public entry point. The SyntheticTag2 argument only separates it from the private
     * constructor and may be null, and the parent is not stored.
     */
    public EntryState(final EntryList parent, final SyntheticTag2 tag) {
        this(parent);
    }
}
