/*
 * Holds two file snapshots: the current one, rebuilt from the interface chooser's status and the
 * settings rows, and a pending one stored by setLeft. Changes from the chooser or the settings
 * rebuild the current snapshot and notify listeners only when it differs. Starting, resetting and
 * stopping each clear the pending snapshot, and stopping also stops all three sources.
 */
package unnamed;

public final class StatusController extends ModelController implements ChannelPair {
  
  private final InterfaceChooser sourceModel;
  private final DataTablePanel settings;
  private final Monitor monitor;
  private FileSnapshot current;
  private FileSnapshot pending2;

  public StatusController(final Described policy, final InterfaceChooser sourceModel, final DataTablePanel settings, final Monitor monitor) {
    super(policy);
    this.current = null;
    this.pending2 = null;
    Checks.requireNonNull(new Object[] { sourceModel, settings, monitor });
    this.sourceModel = sourceModel;
    this.settings = settings;
    this.monitor = monitor;
    // All three sources are bound, but only the chooser and the settings are listened to.
    this.bindSource((DataBinder)this.sourceModel, true);
    this.bindSource((DataBinder)this.settings, true);
    this.bindSource((DataBinder)this.monitor, true);
    this.addListener((ChangeListener4)this.sourceModel);
    this.addListener((ChangeListener4)this.settings);
  }

  /**
   * {@inheritDoc}
   */
  public final InterfaceType getStatus() {
    return this.sourceModel.getInterfaceType();
  }
  
  /**
   * {@inheritDoc}
   */
  public final FileSnapshot getLeft() {
    return this.current;
  }

  /**
   * {@inheritDoc}
   */
  public final FileSnapshot getRight() {
    return this.pending2;
  }

  /**
   * {@inheritDoc}
   */
  public final void setLeft(final FileSnapshot pending2) {
    Checks.requireNonNull(new Object[] { pending2 });
    // Stores the pending snapshot, the one getRight returns, and fires with the flag true.
    this.pending2 = pending2;
    this.fireWithFlag(true);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void onBeforeStart() {
    // Refreshes the current snapshot before the pending one is cleared and the base start runs.
    this.fireChanged();
    this.pending2 = null;
    super.onBeforeStart();
  }
  
  /**
   * Drops the edits, the file chosen among them.
   */
  @Override
  public final void reset() {
    super.reset();
    if (this.pending2 != null) {
      this.pending2 = null;
      // Listeners are told only when a pending snapshot was actually dropped.
      this.fireStop();
    }
  }

  private void fireChanged() {
    // No snapshot is built until both the status and the rows exist, and until then current keeps
    // its old value.
    if (this.sourceModel.getStatus() == null || this.settings.getRows() == null)
      return;
    final FileSnapshot snapshot = new FileSnapshot(this.sourceModel.getStatus(), null, this.settings.getRows());
    // Fires only when the rebuilt snapshot differs from the one held.
    if (!snapshot.equals(this.current)) {
      this.current = snapshot;
      this.fireStop();
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void onAfterStop() {
    this.sourceModel.stop();
    this.settings.stop();
    this.monitor.stop();
    this.pending2 = null;
    super.onAfterStop();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSourceChanged(final ChangeEvent3 changeEvent) {
    if (changeEvent.getSource() == this.sourceModel || changeEvent.getSource() == this.settings) {
      this.fireChanged();
    }
  }
}
