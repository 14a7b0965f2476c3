/*
 * Exposes a single slot of an IndexedStore as a value source. Reads and writes go to the store at
 * the fixed index, and the enabled and visible state come from the store as a whole. The notifier
 * is attached to the store, so changes reported there are passed on to this object's listeners.
 */
package unnamed;

public class IndexedValueSource implements ValueFilter {
  private final IndexedStore store;
  private final int index;
  private final ChangeNotifier notifier;

  public IndexedValueSource(IndexedStore store, final int index) {
    this.store = store;
    this.index = index;
    this.notifier = new ChangeNotifier(this.store, new Callback() {
      public final void run() {
        IndexedValueSource.this.notifier.notifyListeners();
      }
    });
  }

  public final Object getValue() {
    return this.store.getItem(this.index);
  }

  public final boolean accepts(Object value) {
    // Acceptance is whatever trySet reports for this index, so a rejected value shows up as false
    // rather than as an exception.
    return this.store.trySet(this.index, value);
  }

  public final boolean isEnabled() {
    return this.store.isEnabled();
  }

  public final boolean isVisible() {
    return this.store.isVisible();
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
