/*
 * Composite node over a required primary and an optional secondary connection node, both bound and
 * listened to; any change from either refreshes this pair's state before notifying its own
 * listeners, so they see the updated state.
 */
package unnamed;

public final class ConnectionPair extends CompositeElement implements ConnectionNode
{
    public ConnectionPair(final String name, final ConnectionNode primary, final ConnectionNode secondary, final Context context)
    {
        super(context);
        Checks.requireNonNull(primary);
        bind((DataBinder) primary, true);
        addListener((ChangeListener4) primary);

        if (secondary != null)
        {
            bind((DataBinder) secondary, true);
            addListener((ChangeListener4) secondary);
        }
    }

    @Override
    public final void onSourceChanged(final ChangeEvent3 event)
    {
        updateState();
        notifyChanged();
    }

    public final void visit(final ConnectionPairVisitor visitor)
    {
    }
}
