/*
 * Keeps the time at which history was last cleared. saveState writes the source's latest value to
 * the store under CLEAR_TIME, and clearSavedState writes empty bytes there. A source change
 * reloads that entry and fires stop. isBefore tests whether a date is at or before the saved time;
 * hasUsableState is false while paused or when nothing could be loaded.
 */
package unnamed;

public final class SavedSection extends ViewLifecycleAdapter implements Configurable {
    private final HistoryStore store;
    private final HistorySource source;
    public boolean paused;
    private ZonedDate savedState;

    public SavedSection(final Described described, final HistoryStore store, final HistorySource source) {
        super(described);
        this.paused = false;
        Checks.requireNonNull(store, source);
        this.source = source;
        this.store = store;
        // Binds both the source and the store; the store also listens to this section.
        this.bind((DataBinder)this.source);
        this.bind((DataBinder)this.store);
        this.addListener((ChangeListener4)this.store);
    }

    public final void saveState() {
        this.store.save(HistoryKey.CLEAR_TIME, this.serializeState());
    }

    public final void clearSavedState() {
        this.store.save(HistoryKey.CLEAR_TIME, "".getBytes());
    }

    public final String formatSavedTime(final boolean b) {
        if (this.savedState == null) {
            return "History not cleared";
        }
        // The long format shows weekday, date, time and zone; the short one shows only day, month
        // and a two-digit year.
        return DateFormats.format(this.savedState.date, b ? "EE dd-MMM-yyyy  HH:mm:ss (z)" : "dd-MMM-yy", this.savedState.zone, false);
    }

    private byte[] serializeState() {
        return ByteFormatter.toBytes(this.source.getLatest());
    }

    public final void setPaused(final boolean paused) {
        this.paused = paused;
        // Fires stop after each change so listeners see the new hasUsableState.
        this.fireStop();
    }

    @Override
    public final void onSourceChanged(final ChangeEvent3 changeEvent3) {
        this.loadState();
        this.fireStop();
    }

    private void loadState() {
        final byte[] bytes = this.store.load(HistoryKey.CLEAR_TIME);
        try {
            // Any exception while parsing leaves savedState null, so formatSavedTime reports no
            // clear and isBefore returns false.
            this.savedState = ByteFormatter.fromBytes(bytes);
        }
        catch (Exception ex) {
            this.savedState = null;
        }
    }

    public final boolean isBefore(final ZonedDate zonedDate) {
        // Equal dates count as before, so an event at exactly the saved time is included.
        return this.hasUsableState() && zonedDate.date.compareTo(this.savedState.date) <= 0;
    }

    /** Whether the clear time can be shown and changed: its store and its source are read. */
    public final boolean isAvailable() {
        return isValid();
    }

    public final boolean hasUsableState() {
        return this.savedState != null && !this.paused;
    }
}
