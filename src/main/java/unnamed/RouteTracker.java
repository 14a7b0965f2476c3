package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ethernet card's capacity table: for each circuit type (row instance = the type's code) the
 * most units one channel may take and the most both channels together may take, read by the
 * card's table binder (TributaryCollection). A type the card did not report has room for
 * nothing.
 */
public final class RouteTracker extends ModelController implements CapacityTable, DataSource
{
    private final List entries = new ArrayList();

    private final ViewFactory rows = new ViewFactory()
    {
        public final View create(ObjectInstance instance)
        {
            synchronized (entries)
            {
                for (int i = 0; i < entries.size(); i++)
                    if (((Row) entries.get(i)).instance.equals(instance))
                        return (Row) entries.get(i);
            }
            return new Row(instance);
        }
    };

    /**
     * @param routes the terminal's capabilities, which the table follows
     */
    public RouteTracker(Described described, RouteSet routes)
    {
        super(described);
        Checks.requireNonNull(routes);
        addListener(routes);
    }

    public final ViewFactory getPrimary()
    {
        return rows;
    }

    public final List getEntries()
    {
        return entries;
    }

    public final int maxFor(StatSource type)
    {
        Row row = find(type);
        return row == null ? 0 : row.max.getValue();
    }

    public final int nominalFor(StatSource type)
    {
        Row row = find(type);
        return row == null ? 0 : row.nominal.getValue();
    }

    private Row find(StatSource type)
    {
        synchronized (entries)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                Row row = (Row) entries.get(i);
                if (row.instance.getNumber() == type.code)
                    return row;
            }
        }
        return null;
    }

    /** One circuit type's row of the capacity table. */
    private final class Row implements View
    {
        final ObjectInstance instance;
        final BoundedIntParam max;
        final BoundedIntParam nominal;
        private final EventBatch values = new EventBatch();

        Row(ObjectInstance instance)
        {
            this.instance = instance;
            max = new BoundedIntParam("Ethernet Channel Maximum Capacity", Attributes.ETH_CAPACITY_MAX, instance);
            nominal = new BoundedIntParam("Ethernet Nominal Capacity", Attributes.ETH_CAPACITY_NOMINAL, instance);
            values.add(max);
            values.add(nominal);
            values.addListener(new ChangeListener2()
            {
                public final void onChange(FlagEvent event)
                {
                    fireStop();
                }
            });
        }

        public final EventBatch getProbeSet()
        {
            return values;
        }
    }
}
