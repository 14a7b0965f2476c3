/*
 * Tracks two link states, A and B, for a stateful item. The constructor registers both fields with
 * a shared converter that maps a circuit snapshot's raw value to a LinkState. attach queues one
 * CircuitDetails request for each attribute. readState then reads both values from the changed
 * array and caches the new states; only if either differs from the cached one does it mark the
 * item dirty and fire a single change event.
 */
package unnamed;

public final class DualStateItem extends BaseState implements Notifiable2 {
    private LinkState stateA;
    private LinkState stateB;

    public DualStateItem(Bus bus, NodeSource source, Described desc) {
        super(bus, source, desc);
        ValueConverter converter = new ValueConverter() {
            public final Object convert(DataItem snapshot) {
                try {
                    return LinkState.fromRaw(((CircuitDetails) snapshot).value);
                } catch (Exception e) {
                    return LinkState.UNKNOWN;
                }
            }
        };
        addState(Factory.create(FieldKind.STATE_A, Attributes.STATE_A_SET, Attributes.STATE_A_CLEAR, converter));
        addState(Factory.create(FieldKind.STATE_B, Attributes.STATE_B_SET, Attributes.STATE_B_CLEAR, converter));
    }

    public final void attach(MessageSink queue) {
        super.attach(queue);
        CircuitDetails a = new CircuitDetails(getState(), Attributes.STATE_A_ATTR, 0);
        CircuitDetails b = new CircuitDetails(getState(), Attributes.STATE_B_ATTR, 0);
        queue.add(a);
        queue.add(b);
    }

    public final void readState(Object[] changed) {
        super.readState(changed);
        CircuitDetails fieldA = (CircuitDetails) Dispatcher.of(changed, Attributes.STATE_A_ATTR);
        CircuitDetails fieldB = (CircuitDetails) Dispatcher.of(changed, Attributes.STATE_B_ATTR);
        LinkState newA = LinkState.fromRaw(fieldA.value);
        LinkState newB = LinkState.fromRaw(fieldB.value);

        // One flag covers both comparisons, so a change to A and B in the same update marks the
        // item dirty and fires only once.
        boolean dirty = false;
        if (newA != stateA) {
            dirty = true;
            stateA = newA;
        }
        if (newB != stateB) {
            dirty = true;
            stateB = newB;
        }
        if (dirty) {
            markDirty();
            fireChanged();
        }
    }

    /**
     * True when either state is DEFAULT. Both fields are null until the first readState, so the
     * result is false before then.
     */
    public final boolean isDefaultState() {
        if (stateA == LinkState.DEFAULT || stateB == LinkState.DEFAULT)
            return true;
        return false;
    }

    public final LinkState getStateA() {
        return stateA;
    }

    public final LinkState getStateB() {
        return stateB;
    }
}
