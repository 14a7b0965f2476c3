package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The capability table a card reports (one row a capability: where it stops and starts, its kind
 * and parity), read by StatusUpdater; each attribute's values are given one per row.
 */
public final class CardInfo extends ModelController implements AttributeProvider, AssetId
{
    /** The attributes of the table, in the order they are read. */
    static final NamedItem2[] ATTRIBUTES = { Attributes.STOPS, Attributes.STARTS, Attributes.KINDS, Attributes.PARITIES };

    private final Map values = new HashMap();

    public CardInfo(Context settings)
    {
        super(settings);
    }

    public final synchronized int[] getValues(NamedItem2 attribute)
    {
        int[] read = (int[]) values.get(attribute);
        return read == null ? null : read.clone();
    }

    /** Takes the table as read, one array an attribute; the listeners are told. */
    public final void setValues(int[][] rows)
    {
        synchronized (this)
        {
            values.clear();
            for (int i = 0; i < ATTRIBUTES.length && i < rows.length; i++)
                values.put(ATTRIBUTES[i], rows[i].clone());
        }
        updateState();
    }
}
