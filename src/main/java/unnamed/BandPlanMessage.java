package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the band plan of an ODU, one row a Tx band (instance = the band's code). The band plan
 * takes the rows read once the read ends; until then it keeps the bands it had.
 */
public abstract class BandPlanMessage extends AbstractMessage
{
    /** The most rows read: one a Tx band. */
    protected static final int ROWS = 2;

    protected final BandModel bands;
    /** The rows of the read under way. */
    private final List rows = new ArrayList();

    protected BandPlanMessage(String name, Bus bus, NodeSource source, BandModel bands)
    {
        super(name, bus, source);
        Checks.requireNonNull(bands);
        this.bands = bands;
    }

    public final boolean isWritable()
    {
        return false;
    }

    /** Begins the rows of a read; the subclasses' start calls it. */
    protected final void clearRows()
    {
        rows.clear();
    }

    public final void applyValues(Object[] values)
    {
        rows.add(values);
    }

    public final void finish()
    {
        bands.clearBands();
        for (int i = 0; i < rows.size(); i++)
        {
            Object[] values = (Object[]) rows.get(i);
            int code = ((DataItem) values[0]).address.getNumber();
            try
            {
                addBand(TxPriority.fromValue(code), values);
            }
            catch (RuntimeException e)
            {
                reportError("ODU band plan", "Unknown band (" + code + ")", "none");
            }
        }
        super.finish();
    }

    /** Adds the band of one row, its edges read in the order start asked for them. */
    protected abstract void addBand(TxPriority band, Object[] values);
}
