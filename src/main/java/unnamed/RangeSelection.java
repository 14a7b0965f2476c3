package unnamed;

/**
 * The selection the mouse drags on a chart: the chart's selected range, set within the range of
 * its data.
 */
public final class RangeSelection
{
    private final ChartPanel owner;

    public RangeSelection(ChartPanel owner)
    {
        this.owner = owner;
    }

    public final ChartPanel.Selection getModel()
    {
        return owner.getViewComponent();
    }

    /**
     * Selects the positions from low up to, not including, high, moved into the data range
     * (extreme values select up to its ends).
     */
    public final void select(int low, int high)
    {
        owner.select(new SampleRange(low, high));
    }

    public final void selectAll()
    {
        owner.selectAll();
    }
}
