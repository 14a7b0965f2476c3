package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons one table cell shows, in the order added.
 */
public final class BQList
{
    private final List items = new ArrayList();

    public final void add(CellData item)
    {
        Checks.requireNonNull(item);
        items.add(item);
    }

    /** The icons, as an icon cell renders them. */
    public final CellData[] toArray()
    {
        return (CellData[]) items.toArray(new CellData[items.size()]);
    }
}
