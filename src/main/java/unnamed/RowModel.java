package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The circuits trees of the circuit ends of a view, one per end, made when first asked for and
 * made again after the circuits changed; the model tells its listeners when they did.
 */
public final class RowModel extends BaseComponent
{
    private final ConnectionRegistry circuits;
    private final Map views = new HashMap();

    public RowModel(Described described, ConnectionRegistry circuits)
    {
        super(described);
        Checks.requireNonNull(circuits);
        this.circuits = circuits;
        bind(circuits);
        addListener(circuits);
    }

    /** The circuits changed: the trees are made again. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        synchronized (views)
        {
            views.clear();
        }
        fireDataChanged();
    }

    /** The circuits tree of a circuit end. */
    public final ItemView viewOf(Circuit end)
    {
        synchronized (views)
        {
            ItemView view = (ItemView) views.get(end);
            if (view == null)
                views.put(end, view = new ItemView(circuits, end));
            return view;
        }
    }

    /** The selection of the circuits tree of a circuit end. */
    public final TreeSelectionGuard guardOf(Circuit end)
    {
        return viewOf(end).getGuard();
    }
}
