package unnamed;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A table column of text: shown as text (in the cell font, if one is set) and, when editable,
 * edited in a text field that takes at most maxLength characters. The key names what the column
 * shows.
 */
public class TextColumn extends TableColumn2
{
    private final int maxLength;
    private final Renderer renderer = new Renderer();
    private final TableCellEditor editor;

    public TextColumn(String name, Object key, boolean editable)
    {
        this(name, key, editable, Integer.MAX_VALUE);
    }

    public TextColumn(String name, Object key, boolean editable, int maxLength)
    {
        super(name, key, editable);
        Checks.checkInRange(maxLength, 1);
        this.maxLength = maxLength;
        JTextField field = new JTextField();
        field.setDocument(new Limited());
        field.setFont(AppStyles.getDialogFont());
        editor = new DefaultCellEditor(field);
        ((DefaultCellEditor) editor).setClickCountToStart(1);
    }

    public final void setCellFont(Font font)
    {
        renderer.cellFont = font;
    }

    public final TableCellRenderer getRenderer()
    {
        return renderer;
    }

    public final TableCellEditor getEditor()
    {
        return editable ? editor : null;
    }

    /** Shows the text in the cell font, when one is set. */
    private static final class Renderer extends DefaultTableCellRenderer
    {
        Font cellFont;

        public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value,
                boolean selected, boolean focus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, selected, focus, row, column);
            if (cellFont != null)
                setFont(cellFont);
            return this;
        }
    }

    /** A text that refuses characters past the limit. */
    private final class Limited extends PlainDocument
    {
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
        {
            if (text == null || getLength() + text.length() <= maxLength)
                super.insertString(offset, text, attributes);
        }
    }
}
