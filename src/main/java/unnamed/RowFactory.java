package unnamed;

/**
 * Makes the rows of a pair's task view, one per row data.
 */
public interface RowFactory
{
    Row create(TaskView view, RowData data);
}
