package unnamed;

/**
 * The key of a terminal table (an IndexedStore of TableRegistry.getTable): the rows of one object
 * of a context, read there and their changes written there (the context's outbound form).
 */
public final class TableKey
{
    private TableKey()
    {
    }

    public static SelectionSpec of(ProtectionContext context, NamedItem2 object)
    {
        return SelectionSpec.outbound(context, object);
    }
}
