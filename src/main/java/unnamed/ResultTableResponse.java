package unnamed;

/**
 * The response view of a node over its result table: the view's listeners are told whenever the
 * table changes.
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

    public final Hint[] getKeys()
    {
        return table.getKeys();
    }
}
