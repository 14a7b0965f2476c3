package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The software versions of the terminal's components, one ComponentEntry per component in the
 * order they were added (ComponentModel2.buildRows), for reports.
 */
public final class RowList
{
    private final List entries = new ArrayList();

    public void add(ComponentEntry entry)
    {
        Checks.requireNonNull(entry);
        entries.add(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public ComponentEntry get(int index)
    {
        return (ComponentEntry) entries.get(index);
    }

    /** The entries, in order; the list cannot be changed. */
    public List getEntries()
    {
        return Collections.unmodifiableList(entries);
    }
}
