package unnamed;

/**
 * The period lengths a history holds; a settings change names the ones it concerns under the
 * property "periodDataType".
 */
public final class PeriodDataType
{
    public static final PeriodDataType FIFTEEN_MINUTE = new PeriodDataType("15 minute");
    public static final PeriodDataType DAILY = new PeriodDataType("daily");

    private final String name;

    private PeriodDataType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
