package unnamed;

/**
 * One row of a pair's task view (TaskView).
 */
public interface Row
{
    RowData getData();
}
