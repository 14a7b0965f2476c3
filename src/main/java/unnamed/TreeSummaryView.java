package unnamed;

/**
 * The number of AUX ports an auxiliary card offers, as its port list (ItemList) holds it, with
 * the line that sums it up. The listeners are told when the list was read again.
 */
public final class TreeSummaryView extends ModelController
{
    private final ItemList items;

    public TreeSummaryView(ItemList items, Described described)
    {
        super(described);
        Checks.requireNonNull(items);
        this.items = items;
        bind(items);
        addListener(items);
    }

    /** The number of ports; 0 until the list was read. */
    public final int getCount()
    {
        return items.isValid() ? items.getSize() : 0;
    }

    /** "n AUX ports", or "No AUX ports". */
    public final String getSummary()
    {
        int count = getCount();
        return count == 0 ? "No AUX ports" : count == 1 ? "1 AUX port" : count + " AUX ports";
    }
}
