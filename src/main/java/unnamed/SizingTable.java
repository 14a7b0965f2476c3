package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * SizingTable adds size methods <code>setSize()</code>
 * and <code>setColumnWidth()</code> to a JTable.
 */
public class SizingTable extends JTable
{
    /** the custom cell renderer for all cells, if any */
    private TableCellRenderer customRenderer = null;
    /** the default cell renderer for fit column */
    private final DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

    /**
     * construct a SizingTable with a default table model. The
     * selection mode is:<br>
     * <code>ListSelectionModel.SINGLE_SELECTION</code><br>
     */
    public SizingTable()
    {
        // Delegates with a null model and false, so the default table also gets a NoDragTableUI;
        // JTable substitutes its own default model for null.
        this(null, false);
    }

    /**
     * construct a SizingTable with a default table model. The
     * selection mode is:<br>
     * <code>ListSelectionModel.SINGLE_SELECTION</code><br>
     * 
     * @param ignoreColumnDrag if false, a <code>NoDragTableUI</code> is installed
     */
    public SizingTable(boolean ignoreColumnDrag)
    {

        this(null, ignoreColumnDrag);
    }

    /**
     * construct a SizingTable with a TableModel. The selection mode is:<br>
     * <code>ListSelectionModel.SINGLE_SELECTION</code>.<br>
     * 
     * @param ignoreColumnDrag if false, a <code>NoDragTableUI</code> is installed
     */
    public SizingTable(TableModel model, boolean ignoreColumnDrag)
    {
        // Every constructor ends up here, so single selection and the UI choice below apply to all
        // of them.
        super(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (!ignoreColumnDrag)
        {
            // Replaces the look-and-feel UI; passing true keeps the standard UI.
            setUI(new NoDragTableUI());
        }
    }

    /**
     * set the width and height of the <code>SizingTable</code>. Note that if
     * the table is being edited, editing is stopped and the table is not
     * resized.
     */
    public void setSize(int width, int height)
    {
        // While a cell is being edited the requested size is dropped entirely, so the caller has
        // to call setSize again after editing ends.
        if (isEditing())
        {
            int row = getEditingRow();
            int column = getEditingColumn();
            // The editing row or column can still be -1 while isEditing() is true, and then there
            // is no editor to stop.
            if ((row != -1) && (column != -1))
            {
                TableCellEditor editor = getCellEditor(row, column);
                // The boolean result is ignored; if the editor refuses to stop, the table stays in
                // edit mode and keeps its size.
                editor.stopCellEditing();
            }
        } else
        {
            super.setSize(width, height);
        }
    }

    /**
     * install a renderer for columns. The default renderer is used if none is
     * supplied.
     */
    public final void setColumnRenderer(int column, TableCellRenderer renderer)
    {
        TableColumnModel model = this.getColumnModel();
        // The index is a column-model (view) index; an index outside the model throws.
        TableColumn tc = model.getColumn(column);
        tc.setCellRenderer(renderer);
    }

    /**
     * Returns the appropriate renderer for the cell specified by this row and
     * column. If the <code>TableColumn</code> for this column has a
     * non-<code>null</code> renderer, returns that. If not, finds the
     * class of the data in this column (using
     * <code>getColumnClass</code>) and returns the default renderer for this
     * type of data. If the custom renderer has been set, this is used instead.
     * 
     * Precondition: row, column is within the boundaries of
     *      this table.
     *
     * @return Component to be used as a cell renderer
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        TableCellRenderer result = null;
        // A custom renderer takes precedence over every column renderer, including those installed
        // by setColumnRenderer.
        if (customRenderer != null)
        {
            result = customRenderer;
        } else
        {
            result = super.getCellRenderer(row, column);
        }
        return result;
    }

    /**
     * Apply specified width to the specified column.
     * 
     * @param column_index  index of column to apply <code>widthInPixels</code>
     *                      to.
     * @param widthInPixels width to apply to specified column, in
     *                      [pixels].
     */
    public final void setColumnWidth(int column_index, int widthInPixels)
    {
        TableColumnModel model = this.getColumnModel();
        TableColumn col = model.getColumn(column_index);
        // This always caps the maximum width, so neither the user nor auto-resize can widen the
        // column past widthInPixels.
        applyColumnWidth(col, widthInPixels, true);
    }

    /**
     * Apply specified width to the specified column, with option to constrain
     * 
     * @param col   <code>TableColumn</code> to apply 'preferred width' to
     * @param widthInPixels integer width in [pixels]
     * @param maximumFlag true == constrain column to given width
     *                    false == allow table to resize column
     */
    public static void applyColumnWidth(TableColumn col, int widthInPixels,
            boolean maximumFlag)
    {
        col.setPreferredWidth(widthInPixels);
        // With maximumFlag false the column keeps whatever maximum width it already had.
        if (maximumFlag)
        {
            col.setMaxWidth(widthInPixels);
        }
    }

    /**
     * fit column to the content of the renderer of the first row in column.
     * The width is set to
     *    max(pref_width, minWidth) + padding.
     * @param column index of column to fit
     * @param minWidth int width in [pixels]
     * @param padding int width in [pixels]
     * @param fitLocked boolean if true, the column header is fitted too
     */
    public final void fitColumn(int column, int minWidth, int padding, boolean fitLocked)
    {
        // Only row 0 is measured, or no row at all when the table is empty.
        fitColumnToContent(column, minWidth, padding, fitLocked, false);
    }

    /**
     * Fit column to the content of the renderers for all rows in a column.
     * The width is set to
     *    max(pref_width, minWidth) + padding.
     * @param column index of column to fit
     * @param minWidth int min column width, width in [pixels] 
     * @param padding int width in [pixels]
     * @param fitLocked boolean if true, the column header is fitted too
     * @param fitAll boolean if true, fit the content of all rows.
     */
    public final void fitColumnToContent(int column, int minWidth, int padding, boolean fitLocked, boolean fitAll)
    {
        // Example: content 40, header 60 + 10 = 70, minWidth 50 and padding 4 give 74, which
        // becomes both the preferred and the maximum width.
        int width = 0;

        final TableColumn tableColumn = getColumnModel().getColumn(column);
        final int modelColumn = tableColumn.getModelIndex();
        // deal with "default" renderer
        TableCellRenderer renderer = tableColumn.getCellRenderer();
        // Fallback order is column renderer, then the table default for the column class, then
        // this table's own DefaultTableCellRenderer.
        if (renderer == null)
        {
            renderer = this.getDefaultRenderer(this.getModel().getColumnClass(
                    modelColumn));
            if (renderer == null)
            {
                renderer = defaultRenderer;
            }
        }

        // fetch content value
        Object value = null;
        Component c = null;

        // For an empty table the loop does not run, so only the header and minWidth decide the
        // width.
        int rowCount = fitAll ? this.getRowCount() : Math.min(1, getRowCount());

        for (int row = 0; row < rowCount; row++)
        {
            try
            {
                value = this.getModel().getValueAt(row, modelColumn);
            }
            catch (IndexOutOfBoundsException e)
            {
                // A model that throws for this cell is still measured, with a null value.
                value = null;
            }

            // fetch renderer component
            c = renderer.getTableCellRendererComponent(this, value, false,
                    false, row, column);
            // A renderer that returns no component adds nothing to the width.
            if (c != null)
            {
                width = Math.max(width, c.getPreferredSize().width);
            }
        }

        // decide on column header width
        if (fitLocked)
        {
            // Without a table header, for example when the table is not inside a scroll pane, the
            // header text is not measured.
            TableCellRenderer defaultTableHeaderRenderer = getTableHeader() != null ? getTableHeader()
                    .getDefaultRenderer()
                    : null;
            if (defaultTableHeaderRenderer != null)
            {
                Object headerValue = tableColumn.getHeaderValue();
                TableCellRenderer locale = defaultTableHeaderRenderer;
                c = locale.getTableCellRendererComponent(this, headerValue,
                        false, false, 0, 0);
                // The header gets 10 extra pixels beyond its preferred width.
                width = Math.max(width,
                        c.getPreferredSize().width + 10);
            }
        }

        // set max value: content or min size, whatever is greater
        applyColumnWidth(tableColumn, Math.max(width, minWidth) + padding, true);
    }

    /**
     * Fit row height to the content of the renderers of the first row.
     *
     * Precondition: table must have a valid model.
     *
     * @param padding int padding to add to preferred height
     * @param fitLocked boolean if true, the editors of editable cells are fitted too
     */
    public final void fitRowHeight(int padding, boolean fitLocked)
    {
        Component c = null;
        Object value = null;

        int row = 0;
        // The result plus padding becomes the height of every row; JTable.setRowHeight rejects
        // values below 1.
        int preferredHeight = 0;
        // With no rows or no columns the row height is left unchanged.
        if ((getColumnCount() > 0) && (getModel().getRowCount() > 0))
        {
            for (int column = 0; column < getColumnCount(); column++)
            {
                final TableColumn tableColumn = getColumnModel().getColumn(
                        column);
                final int modelColumn = tableColumn.getModelIndex();
                // deal with "default" renderer
                TableCellRenderer renderer = tableColumn.getCellRenderer();

                if (renderer != null)
                {
                    // Only row 0 is measured in each column.
                    c = renderer.getTableCellRendererComponent(this, getModel()
                            .getValueAt(row, modelColumn), false, false, row, column);
                } else
                {
                    renderer = this.getDefaultRenderer(this.getModel()
                            .getColumnClass(modelColumn));
                    assert renderer != null : "no default renderer for column " + column + " (rows:" + getModel().getRowCount() + ",columns:" + getModel().getColumnCount() + ")";
                    c = renderer.getTableCellRendererComponent(this, getModel()
                            .getValueAt(row, modelColumn), false, false, row, column);
                }
                int h = c.getPreferredSize().height;
                if (h > preferredHeight)
                {
                    preferredHeight = h;
                }

                if (fitLocked)
                {

                    // Here fitLocked means editors as well, not the header as in
                    // fitColumnToContent.
                    if (isCellEditable(row, column))
                    {
                        TableCellEditor editor = tableColumn.getCellEditor();
                        if (editor == null)
                        {
                            editor = getDefaultEditor(getModel()
                                    .getColumnClass(modelColumn));
                        }
                        c = editor.getTableCellEditorComponent(this, getModel()
                                .getValueAt(row, modelColumn), false, row, column);
                        h = c.getPreferredSize().height;
                        if (h > preferredHeight)
                        {
                            preferredHeight = h;
                        }
                    }
                }
            }
            // set max value: content
            setRowHeight(preferredHeight + padding);
        }
    }
}
