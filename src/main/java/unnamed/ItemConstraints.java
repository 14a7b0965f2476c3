package unnamed;

/**
 * Where a MarginLayout puts an item: in its first (0) or second column, with the circuit ends the
 * item shows, whose spans the layout's margin bar connects.
 */
public final class ItemConstraints
{
    /** The column: 0 the first, any other value the second. */
    public final int column;
    private final CircuitInfoPanel[] panels;
    private int mode;

    public ItemConstraints(int column, CircuitInfoPanel[] panels)
    {
        Checks.requireNonNull(panels);
        this.column = column;
        this.panels = panels.clone();
    }

    /** The circuit ends of the item. */
    public final CircuitInfoPanel[] getPanels()
    {
        return panels.clone();
    }

    /**
     * The side the item's circuit ends face the margin bar from (4 from the first column, 3 from
     * the second), handed to the item's panels.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
        for (int i = 0; i < panels.length; i++)
            panels[i].setMode(mode);
    }

    public final int getMode()
    {
        return mode;
    }
}
