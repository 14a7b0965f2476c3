package unnamed;

/**
 * A binary capacity type synchronizer between a handler
 * and a capacity type selector.
 * <p>
 * Gets the capacity settings from a source and updates the capacity type
 * selector for the target with the capacity type from the source.
 */
public final class CapacityTypeSync
    extends ViewLifecycleAdapter
    implements VlanChangeListener
{
    // source, must generate setting source for capacity
    private final LtuConfiguration source;

    // target, must be a capacity type collection
    private final ChannelCollection target;

    /**
     * Creates capacity type synchronization between a source and a target.
     * @param parentContext the context this synchronization lives within
     * @param source handler providing the capacity settings
     * @param target setting option collection for capacity
     */
    public CapacityTypeSync(Context parentContext, LtuConfiguration source,
                                ChannelCollection target) {
        super(parentContext);
        this.source = source;
        this.target = target;
        bindSource(this.source);
        bindListener(this.source);
        bindSource(this.target);
        bindListener(this.target);
    }

    /**
     * Processes change events from the source, when source and target
     * are both visible.
     */
    public final void onSourceChanged(ChangeEvent3 event) {
        // Events are dropped while either side is hidden. Both sides are listened to, but only
        // events from the source sync.
        if (source.isReady() && (source.isVisible()) && (target.isVisible())) {
            if (event.getSource() == source) {
                syncCapacityType();
            }
        }
    }

    /**
     * Sets the target's selected capacity type to the source's capacity
     * type, if the target contains it, and reports when the selection
     * changed.
     */
    private void syncCapacityType() {
        final StatSource capType = source.getCapacity().capacityType;
        // If the target lacks the type, its selection stays as it was and nothing is reported.
        if (target.contains(capType)) {
            // Change selected value and fire event
            if (target.getSelected() != source.getCapacity().capacityType) {
                // Built before setSelected, because it names the old selection.
                final String change =
                    "Capacity type changed from "
                    + target.getSelected().name
                    + " to " + source.getCapacity().capacityType;
                // Change target's selection
                target.setSelected(source.getCapacity().capacityType);
                // The difference is reported as an inconsistency; no exception is thrown.
                reportStatus(LineBuffer.inconsistencyReport
                                    (new String[] { change }));
            }
            // This runs even when the selection already matched, so the target is set on every
            // matching event.
            target.setSelected(capType);
        }

        return;
    }
}
