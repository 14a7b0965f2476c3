/*
 * Choice that combines a required first choice and state item with an optional second choice,
 * binding and tracking each so any change refreshes this selector and notifies its listeners.
 */
package unnamed;

public final class PairedSelector extends SelectorBase implements Choice {


    private final Choice first;
    private final Choice second;
    private final DualStateItem state;


    public PairedSelector(final String name, final Choice first,
    final Choice second, final DualStateItem state, final Described parent) {

        super(parent);

        Checks.requireNonNull(first, state);

        this.first = first;
        this.second = second;
        this.state = state;

        // The casts require first, state and any second to also be DataBinder and ChangeListener4
        // instances.
        bind((DataBinder) this.first, true);
        bind((DataBinder) this.state, true);

        track((ChangeListener4) this.first);
        track((ChangeListener4) this.state);

        if (second != null) {

            bind((DataBinder) this.second, true);

            track((ChangeListener4) this.second);
        }
    }

    public final void onChange(final ChangeEvent3 event) {

        refreshState();
        notifyChange();
    }

    public final void setupRules() {

        // The ring-wrapped gate is ready only while the state item is in its default state.
        addGate(0, Indicator.RING_WRAPPED, new Gate() {
            public final boolean isReady() {
                return state.isDefaultState();
            }
        });
    }

    public final void visit(final ConnectionPairVisitor visitor) {

        final Labeled labeled = (Labeled) visitor;

        if (isVisible()) {
            labeled.setLabel(labelFor(0));
        }
    }
}
