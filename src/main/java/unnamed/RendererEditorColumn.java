package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Draws cells with a CheckRenderer and edits them through a combo box over the given values. Each
 * column returns its own single instances.
 */
public final class RendererEditorColumn extends TableColumn2
{
    private final CheckRenderer renderer = new CheckRenderer();

    private final ComboBoxCellEditor editor;

    public RendererEditorColumn(String name, Object type, Object values[])
    {
        super(name, type, true);
        editor = new ComboBoxCellEditor(values);
    }

    public final TableCellRenderer getRenderer()
    {
        return renderer;
    }

    public final TableCellEditor getEditor()
    {
        return editor;
    }
}
