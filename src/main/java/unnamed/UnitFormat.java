package unnamed;

/**
 * How a unit numbers the alarms of its cards: the standard way, or the extended way of an
 * extended unit. A card's alarm definitions are read under the format of its unit.
 */
public final class UnitFormat implements Notice
{
    public static final UnitFormat STANDARD = new UnitFormat("Standard");
    public static final UnitFormat EXTENDED = new UnitFormat("Extended");

    private final String name;

    private UnitFormat(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
