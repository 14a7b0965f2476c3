/*
 * Keeps one primary and one secondary DiagnosticControlState per entry for a protection-pair
 * source, read and written by index. Setting either side ON through this class turns the other
 * side OFF, and every change calls fireWithFlag(true) so listeners hear of it. The first/second
 * accessors are aliases for primary/secondary. The size reported depends on the source's unit
 * protection mode, while the stored entries stay untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryList
        extends ModelController
        implements EndpointPairList, ConfigSource {
    private final List<EntryState> entries = new ArrayList<EntryState>();
    private ProtectionPairManager source;

    public EntryList(final Described context, final ProtectionPairManager source) {
        super(context);

        this.source = source;
        bind(source);

        active = false;
    }

    public final int size() {
        final ProtectionType mode = source.getUnitProtection();

        // Hot-standby non-protected tributary mode hides the entries without clearing them: three
        // stored entries in that mode give size 0, yet entryAt(2) still works.
        return (mode.equals(ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY)) ? 0 : entries.size();
    }

    public final DiagnosticControlState getPrimary(final int index) {
        return EntryState.getPrimary(entryAt(index));
    }

    public final void setPrimary(final int index, final DiagnosticControlState primary) {
        Checks.requireNonNull(primary);

        final EntryState entry;
        EntryState.setPrimary(entry = entryAt(index), primary);

        // Primary and secondary are exclusive. Turning primary ON forces secondary OFF, while
        // setting primary OFF leaves secondary as it was.
        if (primary == DiagnosticControlState.ON) {
            EntryState.setSecondary(entry, DiagnosticControlState.OFF);
        }

        fireWithFlag(true);
    }

    public final DiagnosticControlState getSecondary(final int index) {
        return EntryState.getSecondary(entryAt(index));
    }

    public final void setSecondary(final int index, final DiagnosticControlState secondary) {
        Checks.requireNonNull(secondary);

        final EntryState entry;
        EntryState.setSecondary(entry = entryAt(index), secondary);

        if (secondary == DiagnosticControlState.ON) {
            EntryState.setPrimary(entry, DiagnosticControlState.OFF);
        }

        fireWithFlag(true);
    }

    public final void clearEntries() {
        entries.clear();
        fireWithFlag(true);
    }

    public final void addEntry(final int index) {
        // New entries start with both states OFF. The index follows List.add rules against the
        // stored list, not against size().
        entries.add(index, new EntryState(this, null));
        fireWithFlag(true);
    }

    /** The endpoint-pair names of the two states: first = primary, second = secondary. */
    public final DiagnosticControlState getFirst(final int index) {
        return getPrimary(index);
    }

    public final void setFirst(final int index, final DiagnosticControlState first) {
        setPrimary(index, first);
    }

    public final DiagnosticControlState getSecond(final int index) {
        return getSecondary(index);
    }

    public final void setSecond(final int index, final DiagnosticControlState second) {
        setSecondary(index, second);
    }

    /**
     * The binder's read is over: the states it set are the terminal's, not edits (listeners hear
     * of the change).
     */
    public final void onSourceChanged(final ChangeEvent3 event) {
        // refresh() runs before fireStop(), so whatever it updates is in place when the stop is
        // signalled.
        refresh();
        fireStop();
    }

    private EntryState entryAt(final int index) {
        // Indexes outside the stored list throw IndexOutOfBoundsException, even when size()
        // reports zero.
        return entries.get(index);
    }
}
