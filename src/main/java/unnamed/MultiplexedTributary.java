package unnamed;

/**
 * The multiplexed tributaries of an SDH multiplexer card (MULTIPLEXED_TRIBUTARY): a row a
 * tributary the card maps (its number, name and mapping mode, whether it is in service and
 * whether the radio link carries it), with the card's tributary type and the NMS transport of
 * its STM line. The listeners are told when any of the three models changes.
 */
public final class MultiplexedTributary extends ModelController
{
    private final TributaryGroup group;
    private final MuxTributaries tributaries;
    private final ConfigView line;

    public MultiplexedTributary(Described described, TributaryGroup group, MuxTributaries tributaries, ConfigView line)
    {
        super(described);
        Checks.requireNonNull(group, tributaries, line);
        this.group = group;
        this.tributaries = tributaries;
        this.line = line;
        bind(group);
        bind(tributaries);
        bind(line);
        addListener(group);
        addListener(tributaries);
        addListener(line);
    }

    /** The type of the tributaries. */
    public final StatSource getType()
    {
        return tributaries.getType();
    }

    /** How NMS traffic crosses the STM line. */
    public final NmsTransportMode getTransportMode()
    {
        return line.getTransportMode();
    }

    /** One row a tributary: number, name, mapping mode, "In service"/"Out of service", "Carried"/"". */
    public final String[][] getRows()
    {
        LimitedString[] all = tributaries.getTributaries();
        String[][] rows = new String[all.length][];
        for (int i = 0; i < all.length; i++)
        {
            boolean carried = i < group.getCount() && group.isCarried(i);
            rows[i] = new String[] { String.valueOf(i + 1), all[i].value == null ? "" : all[i].value,
                all[i].mode == null ? "" : all[i].mode.toString(), all[i].flag ? "In service" : "Out of service",
                carried ? "Carried" : "" };
        }
        return rows;
    }
}
