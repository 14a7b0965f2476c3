package unnamed;

/**
 * The G.826 history of a link or tributary as the history chart shows it: the periods of the
 * chosen length (quarter hours or days) of every direction.
 */
public interface HistoryModel extends ChangeListener4
{
    /** Quarter hours. */
    int QUARTER_HOURS = 1;

    /** Days. */
    int DAYS = 2;

    /** Chooses the period length, QUARTER_HOURS or DAYS. */
    void setPeriod(int period);

    /** The periods of the chosen length, joined over the directions. */
    TimelineGroup getDataSource();

    /** The directions the periods hold readings for. */
    Scale[] getSummaryOptions();
}
