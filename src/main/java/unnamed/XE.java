/*
 * JTable subclass whose header shows a sort arrow and an accessible sort description for the
 * column its model reports as selected. Header clicks pass the clicked model column back to that
 * model. The model must implement TableModelMarker, which setModel and getSortModel check when
 * assertions are on. The default model is a NullSortModel that reports no selected column, so no
 * arrow appears until another model is set.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class XE extends SizingTable
{
    private DefaultTableCellRenderer headerRenderer;
    /**
     * Computed once at class load; true means the instanceof checks below are skipped.
     */
    public static final boolean assertionsDisabled = !(XE.classCache == null ? (XE.classCache = loadClass("unnamed.XE")) : XE.classCache).desiredAssertionStatus();
    public static Class classCache;

    public XE()
    {
        super(true);
        // One renderer instance is shared by every column added through addColumn, and all of them
        // reuse the same label.
        headerRenderer = (new DefaultTableCellRenderer() {
            private JLabel headerLabel = new JLabel();
            private ImageIcon ascIcon;
            private ImageIcon descIcon;

            {
                // 10 is SwingConstants.LEADING, which places the text before the sort icon.
                headerLabel.setHorizontalTextPosition(10);
                Border border;
                // The header border and table font are taken from the look and feel only when it
                // defines them.
                if ((border = UIManager.getBorder("TableHeader.cellBorder")) != null)
                    headerLabel.setBorder(border);
                Font font;
                if ((font = UIManager.getFont("Table.font")) != null)
                    headerLabel.setFont(font);
                ascIcon = IconLoader.load(this, "sort_up.gif");
                descIcon = IconLoader.load(this, "sort_down.gif");
            }

            public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean focused, int row, int column)
            {
                String columnName = table.getColumnName(column);
                // The sort model works in model indices, so the view column is converted before
                // comparing.
                int modelColumn = table.convertColumnIndexToModel(column);
                JLabel labelRef;
                String labelText;
                if (columnName != null)
                {
                    labelRef = headerLabel;
                    // A leading space is added, so a column named Speed shows as " Speed"; a null
                    // name gives an empty label.
                    labelText = (new StringBuffer()).append(" ").append(columnName).toString();
                }
                else
                {
                    labelRef = headerLabel;
                    labelText = "";
                }
                labelRef.setText(labelText);
                TableModelMarker sortModel;
                XE owner;
                JLabel label;
                String columnName2;
                String suffix;
                // Only the column matching the model's selected index gets an icon: descending
                // when isSelectable is true, ascending otherwise. Every other column has its icon
                // cleared, because the label is shared.
                if ((sortModel = getSortModelOf(XE.this)).getSelectedRow() == modelColumn)
                {
                    if (sortModel.isSelectable())
                    {
                        headerLabel.setIcon(descIcon);
                        owner = XE.this;
                        label = headerLabel;
                        columnName2 = columnName;
                        suffix = "(sorted in descending order)";
                    }
                    else
                    {
                    	headerLabel.setIcon(ascIcon);
                        owner = XE.this;
                        label = headerLabel;
                        columnName2 = columnName;
                        suffix = "(sorted in ascending order)";
                    }
                }
                else
                {
                    headerLabel.setIcon(null);
                    owner = XE.this;
                    label = headerLabel;
                    columnName2 = columnName;
                    suffix = "";
                }
                // Sets the label's accessible description to the column name followed by the sort
                // suffix.
                setDescriptionOf(owner, label, columnName2, suffix);
                return headerLabel;
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {

            public final void mouseClicked(MouseEvent mouseevent)
            {
                handleHeaderClickFor(XE.this, mouseevent);
            }
        });
    }

    public void setModel(TableModel tablemodel)
    {
        // With assertions on, a model that is not a TableModelMarker is rejected before it is
        // installed.
        if (!assertionsDisabled && !(tablemodel instanceof TableModelMarker))
        {
            throw new AssertionError();
        } else
        {
            super.setModel(tablemodel);
            return;
        }
    }

    private TableModelMarker getSortModel()
    {
        TableModel tablemodel = getModel();
        if (!assertionsDisabled && !(tablemodel instanceof TableModelMarker))
        {
            throw new AssertionError();
        } else
        {
            return (TableModelMarker)tablemodel;
        }
    }

    public void addColumn(TableColumn tablecolumn)
    {
        super.addColumn(tablecolumn);
        // Every column gets the shared header renderer as soon as it is added.
        tablecolumn.setHeaderRenderer(headerRenderer);
    }

    public TableModel createDefaultDataModel()
    {
        return new NullSortModel();
    }

    private void handleHeaderClick(MouseEvent evt)
    {
        TableModelMarker sortModel = getSortModel();
        int columnIndex;
        // columnAtPoint gives -1 outside any column, so such clicks change nothing.
        if ((columnIndex = getTableHeader().columnAtPoint(evt.getPoint())) != -1)
            sortModel.setSelectedRow(convertColumnIndexToModel(columnIndex));
    }

    private static void setAccessibleDescription(JLabel label, String s, String s2)
    {
        AccessibleContext accessible;
        AccessibleContext accessible1;
        String s1;
        // Name Speed with suffix (sorted in ascending order) gives "Speed (sorted in ascending
        // order)"; an empty or null name gives just the suffix.
        if (s != null && s.length() > 0)
        {
            accessible1 = (accessible = label.getAccessibleContext());
            s1 = (new StringBuffer()).append(s).append(" ").append(s2).toString();
        } else
        {
            accessible1 = (accessible = label.getAccessibleContext());
            s1 = s2;
        }
        accessible1.setAccessibleDescription(s1);
    }
    
    /**
     * Placeholder model whose selected index is always -1, so no column matches; setSelectedRow
     * discards its input.
     */
    private final class NullSortModel extends DefaultTableModel
        implements TableModelMarker
    {

        public final int getSelectedRow()
        {
            return -1;
        }

        public final boolean isSelectable()
        {
            return true;
        }

        public final void setSelectedRow(int i)
        {
        }

        private NullSortModel()
        {
        }

    }

    public static void handleHeaderClickFor(XE xe, MouseEvent mouseevent)
    {
        xe.handleHeaderClick(mouseevent);
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class is rethrown as NoClassDefFoundError, carrying the lookup failure as
            // its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    public static TableModelMarker getSortModelOf(XE xe)
    {
        return xe.getSortModel();
    }

    public static void setDescriptionOf(XE xe, JLabel jlabel, String s, String s2)
    {
        setAccessibleDescription(jlabel, s, s2);
    }

}
