/*
 * Requests an online mode change for a chosen component and tracks the result in three flags.
 * selectOn or selectOff stores the mode and the selection, marks the item pending and starts a
 * session on the connection; addListener then emits the mode write for the selection's slot.
 * removeListener records success, setting flagged when the sink status is 33, and fireChanged
 * records failure; both clear pending and call fireStop.
 */
package unnamed;

public final class OnlineStatusItem extends ViewLifecycleAdapter implements ConfigItem, ListenerRegistry
{
    private RadioConnection owner;
    private final FeatureGate source;
    private boolean flagged, online, pending;
    private int mode;
    private PhysicalComponent selection;

    public OnlineStatusItem( RadioConnection remoteHandle, FeatureGate availability, Described description)
    {
        super( description);
        this.owner = remoteHandle;
        this.source = availability;
        // Registers this item as the connection's frame sink, so the connection can call back into
        // it.
        owner.setFrameSink( this);
    }

    public final void selectOn( PhysicalComponent pointerPath)
    {
        this.mode=1;
        setSelection( pointerPath);
    }

    public final void selectOff( PhysicalComponent pointerPath)
    {
        this.mode=0;
        setSelection( pointerPath);
    }

    private void setSelection( PhysicalComponent pointerPath)
    {
        this.pending = true;
        this.selection = pointerPath;
        owner.startSession();
    }

    public final boolean isPending()
    {
        return( pending);
    }

    public final boolean isOnline()
    {
        return( online);
    }

    public final boolean isFlagged()
    {
        return( flagged);
    }

    public final boolean isReady()
    {
        return source.isAvailable();
    }

    /**
     * Needs an earlier selectOn or selectOff; with no selection yet, getPosition is called on null
     * and a NullPointerException is thrown.
     */
    public final void addListener( final MessageSink sink)
    {
        // create the private context
        ContextSpec context = ContextSpec.of( selection.getPosition().getSlot(), true);
        CircuitDetails event = new CircuitDetails( context, Attributes.ONLINE_MODE, 1);
        event.value = mode;
        sink.add( event);
    }

    public final void fireChanged()
    {
        this.flagged = false;
        this.online = false;
        this.pending = false;
        fireStop();
    }

    public final void removeListener( MessageSink sink)
    {
        this.flagged = sink.status == 33;
        this.online = true;
        this.pending = false;
        fireStop();
    }
}
