package unnamed;

public final class ValueItem extends ModelController
    implements TrapSink, Token
{
    /**
     * -1 means no clock source item is selected.
     */
    private int selectedIndex = -1;
    private NpcTdmClockSource mode = NpcTdmClockSource.NONE;
    private boolean highlighted = false;

    public ValueItem(Described parent)
    {
        super(parent);
        // The item starts inactive after the superclass constructor has run.
        active = false;
    }

    /**
     * The index of the currently selected clock source list item, or -1 if
     * no item is selected.
     */
    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Setters fire only on a real change. Index and mode changes fire with flag true, and
     * highlight changes fire with false.
     */
    public void setSelectedIndex(int value)
    {
        if (selectedIndex != value)
        {
            selectedIndex = value;
            fireWithFlag(true);
        }
    }

    /**
     * The clock source mode to use if the item is selected.
     */
    public NpcTdmClockSource getMode()
    {
        return mode;
    }

    public void setMode(NpcTdmClockSource value)
    {
        // A null mode is rejected before any state changes. NONE stands for no mode.
        if (value == null)
        {
            throw new NullPointerException();
        }
        if (mode != value)
        {
            mode = value;
            fireWithFlag(true);
        }
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public void setHighlighted(boolean value)
    {
        if (highlighted != value)
        {
            highlighted = value;
            fireWithFlag(false);
        }
    }
}
