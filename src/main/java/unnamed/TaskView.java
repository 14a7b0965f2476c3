package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The task view of a protected pair: its protection state (TaskOptions), its polling task and
 * the terminal's events, one row each (made by the row factory). A change of the state, the task
 * or the log is a change of the view.
 */
public final class TaskView extends ViewLifecycleAdapter
{
    private final TaskOptions options;
    private final Partner pair;
    private final EventModel log;
    private final RowFactory rows;

    public TaskView(Described described, TaskOptions options, PollingTask task, Partner pair, EventModel log,
            UserSession session, RowFactory rows, Clock clock)
    {
        super(described);
        this.options = options;
        this.pair = pair;
        this.log = log;
        this.rows = rows;
        ChangeListener4[] parts = { options, task, log };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    /** One row per event of the log, oldest first; none without a log. */
    public final List getRows()
    {
        List result = new ArrayList();
        if (log == null)
            return result;
        List records = log.records();
        for (int i = 0; i < records.size(); i++)
            result.add(rows.create(this, new RowData((EventRecord) records.get(i))));
        return result;
    }

    public final TaskOptions getOptions()
    {
        return options;
    }

    public final Partner getPair()
    {
        return pair;
    }
}
