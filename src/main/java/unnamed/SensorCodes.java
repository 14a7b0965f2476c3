package unnamed;

/** The objects the sensor histories of a radio link module are read from, under the names its factory uses. */
public final class SensorCodes
{
    /** Moves on each time a quarter-hour G.826 bin is added. */
    public static final NamedItem2 QHOUR_LAST_CHANGE_INDEX = Attributes.QHOUR_G826_LAST_CHANGE_INDEX;
    /** Moves on each time a daily G.826 bin is added. */
    public static final NamedItem2 DAILY_LAST_CHANGE_INDEX = Attributes.DAILY_G826_LAST_CHANGE_INDEX;

    private SensorCodes()
    {
    }
}
