/*
 * Groups state holders so that when one reports a change while invalid, every other invalid holder
 * in the group is reset.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

public final class SelectionGroup
{
    private List items;
    private ResultSink selectionListener;
    
    /**
     * All holders share one listener, which is how a change in any of them reaches the rest.
     */
    public final void addItem(final StateHolder stateHolder) {
        this.items.add(stateHolder);
        stateHolder.addChangeListener(this.selectionListener);
    }
    
    public SelectionGroup() {
        this.items = new Vector();
        this.selectionListener = new ResultSink() {
            @Override
            public final void accept(final StateHolder stateHolder) {
                final StateHolder holder = stateHolder;
                if (!holder.isValid()) {
                    this.resetOthers(holder);
                }
            }
            
            // The changed holder itself and any valid holder are left untouched.
            private void resetOthers(final StateHolder holder) {
                for (final StateHolder other : (List<StateHolder>)SelectionGroup.this.items) {
                    if (other != holder && !other.isValid()) {
                        other.reset();
                    }
                }
            }
        };
    }
}
