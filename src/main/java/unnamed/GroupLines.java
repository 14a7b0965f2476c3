package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The members of a protection group as a table (TributarySource): a row a member with its name and
 * description; below the table, the selected member's description.
 */
public final class GroupLines extends ModelController implements TributarySource
{
    private final ProtectionGroup group;
    private final SelectionState table;
    private final JLabel detail = new JLabel();
    private Protection[] members = new Protection[0];

    public GroupLines(Described described, ProtectionGroup group)
    {
        super(described);
        Checks.requireNonNull(group);
        this.group = group;
        table = ListenerRegistry.create(new CellGrid()
        {
            public Object getCell(int row, int column)
            {
                Protection member = members[row];
                return column == 0 ? member.getLabel() : member.getDescription();
            }

            public void setCell(Object value, int row, int column)
            {
                throw new IllegalArgumentException("The members are not edited here");
            }

            public boolean hasCell(int row, int column)
            {
                return row < members.length;
            }
        });
        table.addColumn("Name", false, null);
        table.addColumn("Protection", false, null);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    showSelected();
            }
        });
        addListener(group);
        onSourceChanged(null);
    }

    /** The group changed: the rows are taken again. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        members = group.getMembers();
        int selected = table.getSelectedIndex();
        table.clear();
        for (int i = 0; i < members.length; i++)
            table.addRow(new Object[0]);
        if (selected >= 0 && selected < members.length)
            table.setSelectedIndex(selected);
        showSelected();
        fireStop();
    }

    private void showSelected()
    {
        int row = table.getSelectedIndex();
        detail.setText(row < 0 || row >= members.length ? "" : members[row].getDescription());
    }

    public final boolean isAvailable()
    {
        return !group.isMissing();
    }

    public final TableModel getModel()
    {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    public final Component component()
    {
        return detail;
    }

    public final CellKind getPort(int column)
    {
        return table.getPort(column);
    }

    public final boolean isPortEnabled(int column)
    {
        return table.isPortEnabled(column);
    }
}
