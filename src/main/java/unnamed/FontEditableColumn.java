package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A text table column whose renderer and editor use a settable font, with bounded input
 * for the editor.
 * <p>
 * The renderer is a DefaultTableCellRenderer which paints cells with the current font,
 * the editor is a BoundedTextCellEditor that starts editing on a single click. The class
 * provides an additional constructor with a maxInput parameter, which sets the maximum
 * input the editor accepts.
 */
public class FontEditableColumn extends TableColumn2
{
    /** TableCellRenderer which paints cells with the font of the column */
    private final DefaultTableCellRenderer renderer;

    /** TableCellEditor which adds a text field for string entry */
    private final BoundedTextCellEditor editor;

    /**
     * Read by the renderer on every paint; null until setFont is first called.
     */
    private Font font;

    /**
     * Constructor for a table column which supports basic text editing, with a maximum
     * input of 32 in the column editor.
     *
     * @param name which describes the column.
     * @param value of the column.
     * @param editable flag to indicate whether column is to provide editing or not.
     */
    public FontEditableColumn(String name, Object value, boolean editable)
    {
        // Default editor input limit of 32 when none is given.
        this(name, value, editable, 32);
    }

    /**
     * Constructor for a table column which supports basic text editing, with the
     * specified maximum input in the column editor.
     *
     * @param name which describes the column.
     * @param value of the column.
     * @param editable flag to indicate whether column is to provide editing or not.
     * @param maxInput size
     */
    public FontEditableColumn(String name, Object value, boolean editable, int maxInput)
    {
        super(name, value, editable);

        renderer = new DefaultTableCellRenderer()
        {
            // simple column renderer that paints with the column font
            public final Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean selected,
                boolean focus,
                int row,
                int column)
            {
                // The font is set after the super call, because DefaultTableCellRenderer resets
                // its font from the table on each call and returns the same component for every
                // cell.
                Component ref;
                (ref = super.getTableCellRendererComponent(table, value, selected, focus,
                                                           row, column)).setFont(font);
                return ref;
            }
        };

        editor = new BoundedTextCellEditor(maxInput);
        // Editing starts on the first click in a cell.
        editor.setClickCountToStart(1);
    }

    /**
     * Returns the renderer of this column.
     *
     * @return DefaultTableCellRenderer.
     */
    public final TableCellRenderer getRenderer()
    {
        return renderer;
    }

    /**
     * Returns the bounded text cell editor of this column.
     *
     * @return TableCellEditor
     */
    public final TableCellEditor getEditor()
    {
        return editor;
    }

    /**
     * Sets the font to be used when the column is drawn or edited.
     *
     * @param argFont used for drawing.
     */
    public final void setFont(Font argFont)
    {
        // The renderer reads this field at its next paint, so only the editor has to be told;
        // cells already drawn change when the table repaints.
        font = argFont;
        editor.setEditorFont(argFont);

        return;
    }
}
