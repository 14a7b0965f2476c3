package unnamed;

/**
 * A row of a pair's task view: one event of the terminal's log, with its time and text as the
 * view's clock and log give them.
 */
public final class TaskRow implements Row
{
    private final TaskView view;
    private final RowData data;

    public TaskRow(TaskView view, RowData data)
    {
        this.view = view;
        this.data = data;
    }

    public final RowData getData()
    {
        return data;
    }

    public final TaskView getView()
    {
        return view;
    }

    /** The event's text: its name and where it was reported. */
    public final String getText()
    {
        return data.record.name + " (" + data.record.location + ")";
    }
}
