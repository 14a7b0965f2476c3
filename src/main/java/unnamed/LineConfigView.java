package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * What the tributary plug-in screen shows of a card's LineConfig: the card's capacity type and
 * multiplexing mode as the two choices of a TributaryConfigPanel (ComboBoxSource), the table of
 * its lines (name, in service, line code, impedance, and the line length where the capacity type
 * has one), edited into the LineConfig, and for the selected line its summary and the terminal's
 * error when the last sending was refused (CardsConfig, for TributaryPanel2).
 */
public final class LineConfigView extends ModelController implements CardsConfig, ComboBoxSource
{
    private static final int LINE = 0;
    private static final int NAME = 1;
    private static final int IN_SERVICE = 2;
    private static final int ENCODING = 3;
    private static final int IMPEDANCE = 4;
    private static final int LENGTH = 5;

    private final LineConfig config;
    private final boolean alwaysOn;
    private final TributaryConfigPanel cardPanel = new TributaryConfigPanel();
    private final JLabel lineLabel = new JLabel();
    private final JLabel problemLabel = new JLabel();
    private final TypeChoice types = new TypeChoice();
    private final ModeChoice modes = new ModeChoice();
    private final ListSelectionListener selectionListener = new ListSelectionListener()
    {
        public void valueChanged(ListSelectionEvent e)
        {
            if (!e.getValueIsAdjusting())
            {
                refresh();
                fireStop();
            }
        }
    };
    private SelectionState table;
    private int[] columns = new int[0];
    private List choices = new ArrayList();

    /**
     * @param alwaysOn the card's lines are always in service (it cannot take them out)
     */
    public LineConfigView(Described described, LineConfig config, boolean alwaysOn)
    {
        super(described);
        Checks.requireNonNull(config);
        this.config = config;
        this.alwaysOn = alwaysOn;
        lineLabel.setFont(AppStyles.getControlFont());
        problemLabel.setFont(AppStyles.getControlFont());
        problemLabel.setForeground(Color.red);
        problemLabel.setName("TributaryProblemLabel");
    }

    /**
     * Shows the LineConfig as it is now: the table is built on the first call and again when its
     * columns change, and the listeners hear of the new table before it gets its rows.
     */
    public final void refresh()
    {
        List now = Arrays.asList(new Object[] {
            Arrays.asList(config.getEncodings()), Arrays.asList(config.getImpedances()),
            Boolean.valueOf(config.hasLineLength()) });
        if (table == null || !now.equals(choices))
        {
            choices = now;
            buildTable();
            fireStop();
        }
        table.setRowCount(config.size());
        types.changed();
        modes.changed();
        cardPanel.update(this);
        String[] problems = config.getProblems();
        problemLabel.setText(problems.length == 0 ? "" : "<html>" + join(problems) + "</html>");
        int row = table.getSelectedIndex();
        lineLabel.setText(row < 0 || row >= config.size() ? ""
            : Messages.get("TRIB_LINE") + " " + (row + 1) + ": " + config.profileAt(row).name);
    }

    private static String join(String[] lines)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            text.append(i == 0 ? "" : "<br>").append(TextUtils.escapeMarkup(lines[i]));
        return text.toString();
    }

    private void buildTable()
    {
        if (table != null)
            table.getSelectionModel().removeListSelectionListener(selectionListener);
        table = ListenerRegistry.create(new CellGrid()
        {
            public Object getCell(int row, int column)
            {
                return row < config.size() ? cellAt(row, columns[column]) : null;
            }

            public void setCell(Object value, int row, int column)
            {
                edit(value, row, columns[column]);
            }

            public boolean hasCell(int row, int column)
            {
                return row < config.size();
            }
        });
        List ids = new ArrayList();
        table.addColumn(Messages.get("TRIB_LINE"), false, null);
        ids.add(Integer.valueOf(LINE));
        table.addColumn(Messages.get("TRIB_NAME"), true, null);
        ids.add(Integer.valueOf(NAME));
        table.addColumn(Messages.get("TRIB_IN_SERVICE"), !alwaysOn, null);
        ids.add(Integer.valueOf(IN_SERVICE));
        if (config.hasEncoding())
        {
            table.addColumn(Messages.get("TRIB_LINE_CODE"), true, new ObjectArrayValue(config.getEncodings(), false, false));
            ids.add(Integer.valueOf(ENCODING));
        }
        if (config.hasImpedance())
        {
            table.addColumn(Messages.get("TRIB_IMPEDANCE"), true, new ObjectArrayValue(config.getImpedances(), false, false));
            ids.add(Integer.valueOf(IMPEDANCE));
        }
        if (config.hasLineLength())
        {
            long[] lengths = config.getLineLengths();
            Object[] values = new Object[lengths.length];
            for (int i = 0; i < lengths.length; i++)
                values[i] = Long.valueOf(lengths[i]);
            table.addColumn(Messages.get("TRIB_LINE_LENGTH"), true, new ObjectArrayValue(values, false, false));
            ids.add(Integer.valueOf(LENGTH));
        }
        columns = new int[ids.size()];
        for (int i = 0; i < columns.length; i++)
            columns[i] = ((Integer) ids.get(i)).intValue();
        table.getSelectionModel().addListSelectionListener(selectionListener);
    }

    private Object cellAt(int row, int column)
    {
        ProfileSettings p = config.profileAt(row);
        switch (column)
        {
            case LINE: return Integer.valueOf(row + 1);
            case NAME: return p.name;
            case IN_SERVICE: return Boolean.valueOf(alwaysOn || p.enabled);
            case ENCODING: return p.category;
            case IMPEDANCE: return p.mode;
            default: return Long.valueOf(p.timeout);
        }
    }

    private void edit(Object value, int row, int column)
    {
        switch (column)
        {
            case NAME: config.setName(row, String.valueOf(value)); break;
            case IN_SERVICE: config.setEnabled(row, Boolean.TRUE.equals(value)); break;
            case ENCODING: config.setEncoding(row, (LineEncoding) value); break;
            case IMPEDANCE: config.setImpedance(row, (ImpedanceType) value); break;
            case LENGTH: config.setLineLength(row, ((Number) value).longValue()); break;
            default: break;
        }
    }

    // ---- CardsConfig -----------------------------------------------------------------------

    public final boolean isAvailable()
    {
        return config.isValid();
    }

    public final TableModel getTableModel()
    {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    public final boolean hasSelection()
    {
        return table.getSelectedIndex() >= 0;
    }

    public final Component getMainComponent()
    {
        return cardPanel;
    }

    public final Component getLineConfigComponent()
    {
        return lineLabel;
    }

    /** The terminal's error when the last sending of the lines was refused. */
    public final Component getControlsComponent()
    {
        return problemLabel;
    }

    public final CellKind getPort(int column)
    {
        return table.getPort(column);
    }

    public final boolean isPortEnabled(int column)
    {
        return table.isPortEnabled(column);
    }

    // ---- ComboBoxSource --------------------------------------------------------------------

    /** Whether the terminal's bus takes the capacity type chosen. */
    public final boolean isReady()
    {
        return config.isCapacityTypeSupported();
    }

    public final ComboBoxModel getPrimaryModel()
    {
        return types;
    }

    public final ComboBoxModel getSecondaryModel()
    {
        return modes;
    }

    public final StatSource getSelectedItem()
    {
        StatSource type = config.getCapacityType();
        return type == StatSource.NONE ? null : type;
    }

    public final void open()
    {
        refresh();
    }

    public final void close()
    {
    }

    /** The capacity types: those the card offers, and the one in force when it is not offered. */
    private final class TypeChoice extends AbstractListModel implements ComboBoxModel, FailureModel
    {
        private Object[] items = new Object[0];

        void changed()
        {
            List all = new ArrayList(Arrays.asList(config.getCapacityTypes()));
            StatSource now = config.getCapacityType();
            if (now != StatSource.NONE && !all.contains(now))
                all.add(now);
            Object[] next = all.toArray();
            if (!Arrays.equals(next, items))
            {
                items = next;
                fireContentsChanged(this, -1, -1);
            }
        }

        public int getSize()
        {
            return items.length;
        }

        public Object getElementAt(int index)
        {
            return items[index];
        }

        public Object getSelectedItem()
        {
            return LineConfigView.this.getSelectedItem();
        }

        public void setSelectedItem(Object item)
        {
            if (item instanceof StatSource && item != config.getCapacityType())
                config.setCapacityType((StatSource) item);
        }

        public FailureType getFailure(Object item)
        {
            return Arrays.asList(config.getCapacityTypes()).contains(item) ? null : FailureType.BUS_INCOMPATIBILITY;
        }
    }

    /** The multiplexing modes the card offers. */
    private final class ModeChoice extends AbstractListModel implements ComboBoxModel
    {
        private Object[] items = new Object[0];

        void changed()
        {
            Object[] next = config.getCapabilities().getKeys();
            if (!Arrays.equals(next, items))
            {
                items = next;
                fireContentsChanged(this, -1, -1);
            }
        }

        public int getSize()
        {
            return items.length;
        }

        public Object getElementAt(int index)
        {
            return items[index];
        }

        public Object getSelectedItem()
        {
            return config.getModeView().getMuxMode();
        }

        public void setSelectedItem(Object item)
        {
            if (item instanceof MuxMode)
                config.getModeView().chooseMode((MuxMode) item);
        }
    }
}
