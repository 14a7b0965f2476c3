package unnamed;

/**
 * Keeps the items the terminal model derives from its components (ComponentModel.create): each
 * item shows a value read out of one component, the component built under the item's key in
 * the node of the item's context (in the terminal's own scope when no node has that context).
 * The items are the entries of a WeakListenerSet: started items follow their components, stopped
 * ones let go of them, and an item created while started follows at once.
 */
public final class LifecycleManager
{
    private final WeakListenerSet items = new WeakListenerSet();
    private boolean started;

    /** Starts every item, and every item created from now on. */
    public final synchronized void start()
    {
        started = true;
        items.notifyAdded();
    }

    /** Stops every item. */
    public final synchronized void stop()
    {
        started = false;
        items.notifyRemoved();
    }

    /**
     * An item for the component of the identifier in the node of the context, its value read out
     * of the component by the scope.
     *
     * @param hideIfEmpty whether the item is hidden while there is no such component
     */
    public final ValueFilter create(ComponentModel model, NodeList children, ModelIdentifier identifier,
            ProtectionContext context, boolean hideIfEmpty, Scope scope)
    {
        ItemValueSource item;
        boolean follow;
        synchronized (this)
        {
            item = (ItemValueSource) items.createItemSource(model, children, identifier, context, hideIfEmpty, scope);
            follow = started;
        }
        if (follow)
            item.follow();
        return item;
    }
}
