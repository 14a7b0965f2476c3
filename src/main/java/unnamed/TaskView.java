package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The task view of a protected pair: its protection state (TaskOptions), its polling task and
 * the terminal's events, one row each (made by the row factory), with the user's session and the
 * terminal's clock. A change of the state, the task or the log is a change of the view.
 */
public final class TaskView extends ViewLifecycleAdapter
{
    private final TaskOptions options;
    private final PollingTask task;
    private final Partner pair;
    private final EventModel log;
    private final UserSession session;
    private final RowFactory rows;
    private final Clock clock;

    public TaskView(Described described, TaskOptions options, PollingTask task, Partner pair, EventModel log,
            UserSession session, RowFactory rows, Clock clock)
    {
        super(described);
        this.options = options;
        this.task = task;
        this.pair = pair;
        this.log = log;
        this.session = session;
        this.rows = rows;
        this.clock = clock;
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

    public final PollingTask getTask()
    {
        return task;
    }

    public final Partner getPair()
    {
        return pair;
    }

    public final UserSession getSession()
    {
        return session;
    }

    public final Clock getClock()
    {
        return clock;
    }
}
