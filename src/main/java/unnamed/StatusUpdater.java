package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads a card's capability table into its CardInfo (a walk of the table's rows). */
public final class StatusUpdater extends AbstractMessage
{
    /** The most rows read. */
    private static final int ROWS = 32;

    private final CardInfo model;
    private final List rows = new ArrayList();

    public StatusUpdater(String name, Bus bus, NodeSource source, CardInfo model)
    {
        super(name, bus, source);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final boolean isWritable()
    {
        return false;
    }

    public final void start(MessageSink sink)
    {
        rows.clear();
        expectedCount = ROWS;
        for (int i = 0; i < CardInfo.ATTRIBUTES.length; i++)
            sink.add(new CircuitDetails(getAddress(), CardInfo.ATTRIBUTES[i], 0));
    }

    public final void applyValues(Object[] values)
    {
        int[] row = new int[values.length];
        for (int i = 0; i < values.length; i++)
            row[i] = ((CircuitDetails) values[i]).value;
        rows.add(row);
    }

    /** The read is over: the rows go to the model, one array an attribute. */
    public final void finish()
    {
        int[][] columns = new int[CardInfo.ATTRIBUTES.length][rows.size()];
        for (int r = 0; r < rows.size(); r++)
        {
            int[] row = (int[]) rows.get(r);
            for (int c = 0; c < columns.length && c < row.length; c++)
                columns[c][r] = row[c];
        }
        model.setValues(columns);
        super.finish();
    }
}
