package unnamed;

/**
 * The response view of a node: the results of its result table, passed on to the view's
 * listeners whenever the table changes.
 */
public final class ResultTableResponse extends Response
{
    private final ResultTable table;

    public ResultTableResponse(Described described, ResultTable table)
    {
        super(described);
        Checks.requireNonNull(table);
        this.table = table;
        addListener(table);
    }

    /** @return the results of the table, oldest first */
    public final Result[] getResults()
    {
        return table.sortedValues();
    }

    public final Hint[] getKeys()
    {
        return table.getKeys();
    }
}
