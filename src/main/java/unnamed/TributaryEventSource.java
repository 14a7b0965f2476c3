/*
 * Describes a fixed table of 84 tributary rows for CellEventTable. Only header and select events
 * are defined, and both map a zero-based row to the same one-based event identifier; every other
 * event is null.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TributaryEventSource
	extends CellEventTable
{
    public TributaryEventSource(String string, ProductCatalog context,
                                SettingsVisitor settingsVisitor, Described described)
    {
	super(string, context, settingsVisitor, described);
        // The row count is fixed at 84 and does not depend on the catalog.
        setRowCount(84);
    }

    public final EventOID getRowEvent(int index) {return null;}

    public final EventOID getHeaderEvent(int index)
    {
        // The row index is shifted to start at 1. For example, index 0 gives "7.3.1.10.3.1.2.1"
        // and index 83 gives "7.3.1.10.3.1.2.84".
        return new EventOID("7.3.1.10.3.1.2." + (index + 1));
    }

    public final EventOID getSelectEvent(int index)
    {
        return new EventOID("7.3.1.10.3.1.2." + (index + 1));
    }

    public final EventOID getDeleteEvent(int index) {return null;}
    public final EventOID getEditEvent(int index) {return null;}
    public final EventOID getCopyEvent(int index) {return null;}
}
