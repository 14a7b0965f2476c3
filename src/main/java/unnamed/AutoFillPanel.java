/*
 * Builds a form panel with a scrolling table and two buttons under it, and leaves the table model,
 * selection model and the Refreshable4 that the buttons drive to be attached later by bind(). The
 * Select All button calls close() on that object. The Fill Selection button first commits any open
 * cell edit and then calls open(). Both handlers use the bound object, so bind() must run before
 * either button is pressed. The table, scroll pane and both buttons share one ValidityGroup, so
 * setEnabled switches them together.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public final class AutoFillPanel
{
    public final JPanel panel = new JPanel(new FormLayout());

    private final SizingTable table = new SizingTable(true);
    /**
     * Created once in the constructor but registered with a selection model only in bind(); it
     * reads the selectionModel field, so it must not fire before bind().
     */
    private ListSelectionListener selectionListener;
    private final JButton fillButton = new JButton();
    private final JButton selectAllButton = new JButton();
    private final JScrollPane scrollPane = new JScrollPane();
    private final ColumnRenderers columnRenderers = new ColumnRenderers();
    private Refreshable4 refreshable;
    private ListSelectionModel selectionModel;
    private PortProvider portProvider;
    private ValidityGroup validityGroup;
    private final ButtonSizer buttonSizer;
    private JComponent extraComponent;

    public AutoFillPanel(JLabel tableName)
    {
        this(tableName, new ButtonSizer());
    }

    public AutoFillPanel(JLabel tableName, ButtonSizer buttonSizer)
    {
        this.validityGroup = new ValidityGroup();
        this.buttonSizer = buttonSizer;

        configureTable();
        configureSelectAll();
        configureFill();
        createSelectionListener();
        tableName.setLabelFor(table);

        validityGroup.addComponent(table);
        validityGroup.addComponent(scrollPane);
        validityGroup.addComponent(fillButton);
        validityGroup.addComponent(selectAllButton);

        scrollPane.getViewport().add(table);

        panel.add(scrollPane, new GridBagSpec(0, 0, 3, 1, 0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new Spacer(), new GridBagSpec(0, 1, 1, 1, 1.0, 0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(selectAllButton, new GridBagSpec(1, 1, 1, 1, 0, 0, 18, 0, new Insets(12, 0, 0, 0), 0, 0));
        panel.add(fillButton, new GridBagSpec(2, 1, 1, 1, 0, 0, 18, 0, new Insets(12, 6, 0, 0), 0, 0));
    }

    public final void setExtraComponent(JComponent component) {
        if (extraComponent != null) {
            panel.remove(extraComponent);
        }
        extraComponent = component;
        // Uses the same first two grid arguments as the spacer added in the constructor; any
        // previously set component is removed first, so repeated calls keep exactly one extra
        // component.
        panel.add(extraComponent, new GridBagSpec(0, 1, 1, 1, 0, 0, 13, 0, new Insets(12, 0, 0, 6), 0, 0));
    }

    public final void bind(Refreshable4 refreshable, ListSelectionModel selectionModel, TableModel model, PortProvider portProvider)
    {
        Checks.requireNonNull(new Object[] {
        refreshable, selectionModel, model, portProvider
    });

        this.refreshable = refreshable;
        this.selectionModel = selectionModel;
        this.portProvider = portProvider;

        table.setModel(model);
        table.setSelectionModel(this.selectionModel);

        // Removing before adding stops a second bind() with the same selection model from
        // registering the listener twice.
        this.selectionModel.removeListSelectionListener(selectionListener);
        this.selectionModel.addListSelectionListener(selectionListener);

        // Called directly with a null event so that the fill button's enabled state matches the
        // new selection at once, without waiting for the first change.
        selectionListener.valueChanged(null);
    }

    private void configureTable() {
        table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        table.getTableHeader().setReorderingAllowed(false);
        table.setName("AutoFillSelectionTable");
    }

    /**
     * The arrays are read in parallel by position, so widthPercentage and maxWidth need at least
     * as many entries as columnTypes, whose values are column indices. For example, {0, 3}, {0,
     * 0}, {0, 10} sizes columns as fitDefaultColumns does. Column fitting is skipped unless the
     * table has more than two columns, but renderers and row height are always set. Uses the port
     * provider from bind().
     */
    public final void fitColumns(int[] columnTypes, int[] widthPercentage, int[] maxWidth)
    {
        columnRenderers.configureColumns(portProvider, table);
        table.fitRowHeight(0, true);

        if (table.getColumnCount() > 2) {
            for (int i = 0; i < columnTypes.length; i++) {
                int column = columnTypes[i];
                table.fitColumnToContent(column, widthPercentage[i], maxWidth[i], true, true);
            }
        }
    }

    public final void fitDefaultColumns()
    {
        columnRenderers.configureColumns(portProvider, table);
        table.fitRowHeight(0, true);

        if (table.getColumnCount() > 2) {
            table.fitColumnToContent(0, 0, 0, true, true);
            table.fitColumnToContent(3, 0, 10, true, true);
        }
    }

    private void createSelectionListener()
    {
        Listener listener = new Listener();

        selectionListener = listener;
    }

    private void configureSelectAll()
    {
        selectAllButton.setName("SelectAllButton");
        selectAllButton.setText("Select All");
        buttonSizer.setMnemonic(selectAllButton, 65);
        selectAllButton.setToolTipText("Select all the rows in the table.");
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Delegates entirely to the bound object; nothing in this class changes the table
                // selection here.
                refreshable.close();
            }
        });
    }

    private void configureFill()
    {
        fillButton.setName("FillSelectionButton");
        fillButton.setIcon(IconLoader.FILL_SELECTION.load(this));
        fillButton.setText("Fill Selection");
        buttonSizer.setMnemonic(fillButton, 83);
        fillButton.setToolTipText("Copy the top row of the selection into the selected rows below.");
        fillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Committing the open editor first puts a half-typed value into the model, so
                // open() sees that value.
                stopCellEditing();
                refreshable.open();
            }
        });
    }
        
    public final void setEnabled(boolean state) {
        validityGroup.setEnabled(state);
    }
        
    public final boolean hasModel(TableModel model) {
        // Compares by reference, so an equal but distinct model gives false.
        return table.getModel() == model;
    }
        
    public final void stopEditing() {
        stopCellEditing();
    }

    private void stopCellEditing() {
        TableCellEditor editor = table.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
    }
            
    private class Listener
        implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            validityGroup.setComponentEnabled(fillButton, hasMultipleSelected());
        }

        /**
         * With no selection both indices are -1, and with one row they are equal, so both cases
         * give false. Rows 2 to 5 give 2 < 5, which is true, and two separated rows such as 1 and
         * 4 also count.
         */
        private boolean hasMultipleSelected()
        {
            int min = selectionModel.getMinSelectionIndex();
            int max = selectionModel.getMaxSelectionIndex();

            return min < max;
        }

    }
}
