package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table panel for editing the internal priorities of the model.
 */
public class PriorityPanel2 extends ViewLifecycleAdapter implements TableEditor {

    /**
     * The model which this panel will contain.
     */
    private ItemList3 model = null;

    /**
     * Table model for the main view.
     */
    private Listeners tableModel = ListenerRegistry.create(new PriorityTableAdapter(this, null));

    /**
     * Column titles by column index.
     */
    private final Map priorityNames = new HashMap();

    /**
     * The priority metadata object for this view's data instance.
     */
    private PriorityMapping priorityData;


    /**
     * Constructs the controller
     * 
     * @param model The group of priorities.
     * @param context The context of the view.
     */
    public PriorityPanel2(ItemList3 model,
                    Context context) {
        super(context);

        Checks.requireNonNull(model);
        this.model = model;

        addBinder((DataBinder) this.model);
        addChangeListener((ChangeListener4) this.model);
    }


    /**
     * Updates the controller.
     */
    public final void onStart() {
        // Get the priority metadata from the group.
        priorityData = model.source;

        // Update the tables (once the group has been read and its metadata is known)
        if (priorityData != null) {
            buildTable();

            // And select the first index.
            tableModel.setSelectedIndex(0);
        }

        // And update the lifecycle
        super.onStart();
    }

    /**
     * When the source changes (i.e. the group of priorities), we should update the views!
     */
    public final void onSourceChanged(ChangeEvent3 event) {
        // Check if the event if for us.
        final Object source = event.getSource();
        if (source == model && priorityData == null && model.source != null) {
            priorityData = model.source;
            buildTable();
            tableModel.setSelectedIndex(0);
        }
        if (source == model) reloadTable();
    }


    // TableEditor

    public final void reset() {
        tableModel.selectAll();
    }


    public final void commit() {
        tableModel.fillSelection();
    }


    public final boolean isPortEnabled(int row) {
        return tableModel.isPortEnabled(row);
    }


    public final CellKind getPort(int row) {
        return tableModel.getPort(row);
    }


    public final TableModel getTableModel() {
        return tableModel.getTableModel();
    }


    public final ListSelectionModel getSelectionModel() {
        return tableModel.getSelectionModel();
    }


    // PriorityPanel


    private void reloadTable() {
        tableModel.refresh();
        updateView();
    }


    /**
     * Builds the table containing the data from the model.
     */
    private void buildTable() {
        // Construct the new, empty table.
        final Listeners freshModel =
                        ListenerRegistry.create(new PriorityTableAdapter(this, null));

        // Set the headline data.
        configureColumns(freshModel);

        // Fill the new, empty model with the data from the model.
        fillRows(freshModel);

        // Replace the current table model.
        tableModel = freshModel;
    }


    /**
     * Fills the table model with the priority data.
     * 
     * @param optionTableModel the table model to receive the data.
     */
    private void fillRows(Listeners optionTableModel) {
        // Define the table size.
        int columnCount = optionTableModel.getTableModel().getColumnCount();

        // For all the splits in the data,
        for (int i = 0; i < priorityData.size; i++) {
            // Add a new row.
            optionTableModel.addRow(new Object[columnCount]);
        }

        // Force a table update to flush the data to the table model.
        optionTableModel.refresh();
    }


    /**
     * Configures the columns to show the proper data for the model at hand.
     * 
     * @param tableModel the table model to configure.
     */
    private void configureColumns(Listeners tableModel) {
        // Reset the priority names.
        priorityNames.clear();

        // Add the priority.
        final Integer priorityColumn = new Integer(0);
        priorityNames.put(priorityColumn, priorityData.name);
        tableModel.addColumn(priorityData.name, false, null);

        // And the internal priority column.
        final InternalPriority[] tributaryStatuses = new InternalPriority[] {InternalPriority.FIRST,
                        InternalPriority.SECOND, InternalPriority.THIRD, InternalPriority.FOURTH};
        priorityNames.put(new Integer(1), "Internal Priority");
        tableModel.addColumn("Internal Priority", true, new ObjectArrayValue(
                        tributaryStatuses));
    }


    /**
     * Applies the changes made in the table back into the model.
     */
    public final void applyChanges() {
        model.setDefaults();
    }


    // Accessors for PriorityTableAdapter

    public static Map priorityNamesOf(PriorityPanel2 panel) {
        return panel.priorityNames;
    }

    public static PriorityMapping priorityDataOf(PriorityPanel2 panel) {
        return panel.priorityData;
    }

    public static ItemList3 modelOf(PriorityPanel2 panel) {
        return panel.model;
    }


    /** True once the model's values were read. */
    public final boolean isLoaded()
    {
        return isValid();
    }
}
