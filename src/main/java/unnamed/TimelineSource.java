package unnamed;

/**
 * A series of chart samples (one item per time period) that the chart views draw. Indexes are
 * absolute: the series holds the items from getStart() up to, not including, getEnd(); a sliding
 * source drops old items and moves its start. As an ItemListener2 it takes the callbacks to run
 * when its items change.
 */
public interface TimelineSource extends ItemListener2
{
    /**
     * @return index of the first item held.
     */
    int getStart();

    /**
     * @return index after the last item held.
     */
    int getEnd();

    /**
     * @return the number of periods a live chart of this source spans.
     */
    int getRange();

    /**
     * @param index absolute index, from getStart() to getEnd() - 1.
     * @return the item of that period.
     */
    Object getItem(int index);
}
