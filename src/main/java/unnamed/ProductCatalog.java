/*
 * Looks up product entries by event identifier or by position, and also exposes the full array of
 * entries and an entry tree model.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface ProductCatalog
    extends Base
{
    public abstract ProductEntry findByEventId(EventOID eventOID);
    public abstract ProductEntry findByIndex(int i);
    public abstract ProductEntry[] getAll();
    public abstract EntryTreeModel getInfo();
}
