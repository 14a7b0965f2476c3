/*
 * Mirrors a value taken from a supplier into a notifier whenever the observed source reports a
 * change. While the source is visible, the supplier's current value is stored; otherwise the
 * stored value is cleared. The constructor subscribes first and then refreshes once, so a value is
 * in place before any change arrives.
 */
package unnamed;

public final class ObservedValueSource implements ValueFilter {

    private ChangeNotifier notifier;
    private final ChangeListener4 source;
    private final ValueSupplier supplier;

    public ObservedValueSource(ChangeListener4 source, ValueSupplier supplier) {
        this.notifier = new ChangeNotifier();
        this.source = source;
        this.supplier = supplier;
        this.source.onItemAdded(new ValueChangeListener2() {
            public final void onValueChanged(ChangeEvent3 event) {
                ObservedValueSource.this.refresh();
            }
        });
        this.refresh();
    }

    private void refresh() {
        // The supplier is consulted only while the source is visible; when the source is hidden,
        // refresh clears the notifier instead.
        if(this.source.isVisible()) {
            this.notifier.setValue(this.supplier.get());
        } else {
            this.notifier.clear();
        }

    }

    public final Object getValue() {
        return this.notifier.getValue();
    }

    public final boolean isEnabled() {
        return this.notifier.isReady();
    }

    public final boolean accepts(Object value) {
        // Read-only: any attempt to set a value throws.
        throw new UnsupportedOperationException();
    }

    public final boolean isVisible() {
        // Reports not visible whatever the observed source's state.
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
