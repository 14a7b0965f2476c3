/*
 * Table cell renderer for Integer cells. Editable cells are drawn as a Slider set to the value
 * inside a panel, and read-only cells as a non-editable text field showing the value's text. Both
 * copy the background and border that the default renderer computed for the cell's selection and
 * focus state.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class XW extends DefaultTableCellRenderer
{
    private Slider editor;
    private BoundedTextField label;
    public static final boolean assertionsDisabled = !(XW.classCache == null ? (XW.classCache = loadClass("unnamed.XW")) : XW.classCache).desiredAssertionStatus();
    public static Class classCache;

    public XW()
    {
        editor = new Slider();
        label = new BoundedTextField();
        label.setBorder(null);
        label.setHorizontalAlignment(2);
        label.setEditable(false);
        editor.setBorder(null);
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        // With assertions on, any non-Integer value is rejected; with them off, a non-Integer
        // reaching the editable branch fails the Integer cast.
        if (!assertionsDisabled && !(obj instanceof Integer))
        {
            throw new AssertionError();
        }
        // Called only for its side effects: it sets this renderer's background and border, which
        // are then copied to the components.
        super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        label.setBackground(getBackground());
        JTextField textfield;
        (textfield = editor.getEditorField()).setBackground(getBackground());
                        textfield.setHorizontalAlignment(2);

        label.setBorder(getBorder());
        editor.setBorder(getBorder());
        TableModel tablemodel;
        // Editability is asked of the model, and it decides between the slider and the text field
        // for this cell.
        if ((tablemodel = jtable.getModel()).isCellEditable(i, j))
        {
            editor.setValue((Integer)obj);
            // The slider is fixed at 24 pixels high in minimum, preferred and maximum size, and it
            // is wrapped in a new panel on each call.
            JPanel jpanel;
            (editor).setMinimumSize(new Dimension(0, 24));
            (editor).setPreferredSize(new Dimension(0, 24));
            (editor).setMaximumSize(new Dimension(0, 24));
            (jpanel = new JPanel()).setBackground(getBackground());
            jpanel.setBorder(null);
            jpanel.setLayout(new FormLayout());
            jpanel.add(editor, new GridBagSpec(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
            return jpanel;
        } else
        {
            label.setText(obj.toString());
            return label;
        }
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(_ex);
        }
    }

}
