/*
 * Combines an array of row sources into one. Reads return the first non-null value found in array
 * order, and writes go to the first source that currently holds a non-null value for that row and
 * key. The row count comes from the first source alone. The constructor wires a ChangeNotifier to
 * every source, so a change in any of them is passed on to this object's listeners.
 */
package unnamed;

public final class CompositeValueSource implements RowSource {
  private final RowSource[] sources;
  private ChangeNotifier notifier;

  public CompositeValueSource(RowSource first, RowSource second) {
    this(new RowSource[] {first, second});
  }

  private CompositeValueSource(RowSource[] sources) {
    this.notifier = new ChangeNotifier();
    this.sources = sources;
    this.notifier.setSources(this.sources, new Callback() {
      public final void run() {
        CompositeValueSource.this.notifyListeners();
      }
    });
  }

  private void notifyListeners() {
    this.notifier.notifyListeners();
  }

  public final Object getValueAt(int row, Object key) {
    for (int i = 0; i < this.sources.length; ++i) {
      Object val = this.sources[i].getValueAt(row, key);
      if (val != null) return val;
    }

    return null;
  }

  public final boolean tryUpdate(int row, Object key, Object value) {
    // The update target is chosen by the same first-non-null rule as getValueAt. If no source
    // holds a value for the row and key, nothing is written and false is returned, even when some
    // source could take the value.
    for (int i = 0; i < this.sources.length; ++i) if (this.sources[i].getValueAt(row, key) != null) return this.sources[i].tryUpdate(row, key, value);

    return false;
  }

  public final int getRowCount() {
    // The public constructor always supplies two sources, so index 0 exists; the row counts of the
    // other sources are ignored.
    return this.sources[0].getRowCount();
  }

  public final boolean isEnabled() {
    // Enabled only when every source is enabled.
    for (int i = 0; i < this.sources.length; ++i) if (!this.sources[i].isEnabled()) return false;

    return true;
  }

  public final boolean isVisible() {
    // Visible as soon as any one source is visible.
    for (int i = 0; i < this.sources.length; ++i) if (this.sources[i].isVisible()) return true;

    return false;
  }

  public final void itemAdded(Callback callback) {
    this.notifier.addListener(callback);
  }

  public final void itemRemoved(Callback callback) {
    this.notifier.removeListener(callback);
  }

  public final void itemChanged(Callback callback) {
    this.notifier.addChangeListener(callback);
  }

  public final boolean isActive() {
    return this.notifier.isActive();
  }
}
