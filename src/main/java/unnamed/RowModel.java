package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The circuits trees of the circuit ends of a view, one per end, made when first asked for and
 * made again after the circuits changed; the model tells its listeners when they did.
 */
public final class RowModel extends BaseComponent
{
    private final ConnectionRegistry circuits;
    private final Map views = new HashMap();
    /** The circuits the trees were made from. */
    private List madeFrom = Arrays.asList(new Segment[0]);

    public RowModel(Described described, ConnectionRegistry circuits)
    {
        super(described);
        Checks.requireNonNull(circuits);
        this.circuits = circuits;
        bind(circuits);
        addListener(circuits);
    }

    /** The circuits were read or edited: when they changed, the trees are made again. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        List now = Arrays.asList(circuits.getSegments());
        synchronized (views)
        {
            if (now.equals(madeFrom))
                return;
            madeFrom = now;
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
