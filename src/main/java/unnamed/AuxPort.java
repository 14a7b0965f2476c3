package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The AUX port lines of an auxiliary card with their loopbacks (AUX_PORT): a table of the lines
 * and, for the selected line, its line-facing and radio-facing loopback, held in the card's
 * EntryList (primary = radio facing, secondary = line facing) and written with the model's other
 * changes.
 */
public final class AuxPort extends ModelController implements PortProvider, BaseInterface
{
    private final EntryList loopbacks;
    private final SelectionState table;

    public AuxPort(Described described, EntryList loopbacks)
    {
        super(described);
        Checks.requireNonNull(loopbacks);
        this.loopbacks = loopbacks;
        table = ListenerRegistry.create(new CellGrid()
        {
            public Object getCell(int row, int column)
            {
                if (column == 0)
                    return "AUX " + (row + 1);
                DiagnosticControlState state = column == 1 ? AuxPort.this.loopbacks.getSecondary(row)
                    : AuxPort.this.loopbacks.getPrimary(row);
                return state.label;
            }

            public void setCell(Object value, int row, int column)
            {
                throw new IllegalArgumentException("The loopbacks are set with the controls");
            }

            public boolean hasCell(int row, int column)
            {
                return row < AuxPort.this.loopbacks.size();
            }
        });
        table.addColumn(Messages.get("AUX_PORT"), false, null);
        table.addColumn(Messages.get("TRIB_LINE_LOOPBACK"), false, null);
        table.addColumn(Messages.get("TRIB_RADIO_LOOPBACK"), false, null);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    fireStop();
            }
        });
        bind(loopbacks, true);
        addListener(loopbacks);
    }

    /** The card's lines changed (read or set): the table follows. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        int count = loopbacks.size();
        int selected = table.getSelectedIndex();
        table.setRowCount(count);
        if (selected >= count)
            table.setSelectedIndex(0);
        fireStop();
    }

    /** Whether the card's lines were read. */
    public final boolean isPresent()
    {
        return loopbacks.isValid();
    }

    /** Whether the lines can be looped back (the card has lines in the unit's protection mode). */
    public final boolean isControllable()
    {
        return loopbacks.size() > 0;
    }

    public final TableModel getPortModel()
    {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    private int selected()
    {
        int row = table.getSelectedIndex();
        return row >= 0 && row < loopbacks.size() ? row : -1;
    }

    /** The line-facing loopback of the selected line (OFF when none is selected). */
    public final DiagnosticControlState getLineLoopback()
    {
        int row = selected();
        return row < 0 ? DiagnosticControlState.OFF : loopbacks.getSecondary(row);
    }

    public final DiagnosticControlState getRadioLoopback()
    {
        int row = selected();
        return row < 0 ? DiagnosticControlState.OFF : loopbacks.getPrimary(row);
    }

    /** Sets the line-facing loopback of the selected line (the radio-facing one goes off). */
    public final void setLineLoopback(DiagnosticControlState state)
    {
        int row = selected();
        if (row >= 0)
            loopbacks.setSecondary(row, state);
    }

    public final void setRadioLoopback(DiagnosticControlState state)
    {
        int row = selected();
        if (row >= 0)
            loopbacks.setPrimary(row, state);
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
