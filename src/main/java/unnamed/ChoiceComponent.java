/*
 * Exposes the item list and count of one of two ListItemSources, chosen per call by a boolean
 * flag. Both sources are attached to this component's lifecycle and registered as its change
 * listeners. Source change events are forwarded to this component's own listeners.
 */
package unnamed;

import java.util.List;

/**Provides the items of one of two sources, chosen by a flag.
 * <p/>
 */
public final class ChoiceComponent extends ViewLifecycleAdapter implements ValueSource {
    private final ListItemSource whenTrue;
    private final ListItemSource whenFalse;

    public ChoiceComponent(Described identity, ListItemSource whenTrue, ListItemSource whenFalse) {
        super(identity);

        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;

        // Both sources are cast to Attachable and ChangeListener4, so a source implementing
        // neither fails here with a ClassCastException.
        attach((Attachable)this.whenTrue);
        attach((Attachable)this.whenFalse);
        attach((ChangeListener4)this.whenTrue);
        attach((ChangeListener4)this.whenFalse);
    }

    public final void onSourceChanged(ChangeEvent3 e) {
        notifyEvent(e);
    }

    public final List getItems(boolean allowDuplicates) {
        // true picks whenTrue and false picks whenFalse, so getItems(true) and getItemCount(true)
        // always read the same source.
        return (allowDuplicates? whenTrue : whenFalse).getList();
    }

    public final int getItemCount(boolean allowDuplicates) {
        return (allowDuplicates? whenTrue : whenFalse).size();
    }
}
