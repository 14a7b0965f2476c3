package unnamed;

import javax.swing.JComponent;

/**
 * The two charts of one port's statistics: the full chart shown, and its overview; with the
 * panels of their readouts, or null where there are none.
 */
public final class DetailPair
{
    public final ChartPanel first;
    public final ChartPanel second;
    public final JComponent firstDetails;
    public final JComponent secondDetails;

    public DetailPair(ChartPanel first, ChartPanel second, JComponent firstDetails, JComponent secondDetails)
    {
        this.first = first;
        this.second = second;
        this.firstDetails = firstDetails;
        this.secondDetails = secondDetails;
    }
}
