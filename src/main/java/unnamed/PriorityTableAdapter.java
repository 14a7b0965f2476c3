package unnamed;

/**
 * Cell access for the table of the priority panel.
 */
public final class PriorityTableAdapter implements CellGrid {

    /**
     * The panel containing the table.
     */
    private final PriorityPanel2 owner;

    /**
     * Constructs the adapter for the given panel.
     * 
     * @param view the panel containing the table.
     */
    private PriorityTableAdapter(PriorityPanel2 view) {
        owner = view;
    }

    public PriorityTableAdapter(PriorityPanel2 view, PriorityPanel2Tag tag) {
        this(view);
    }

    public final Object getCell(int rowIndex, int columnIndex) {
        // Find the column title.
        Object columnTitle = PriorityPanel2.priorityNamesOf(owner).get(new Integer(columnIndex));

        // And the column value.
        Object columnValue = null;
        if (columnTitle == PriorityPanel2.priorityDataOf(owner).name)
            columnValue = new Integer(rowIndex);
        else if (columnTitle == "Internal Priority")
            columnValue = PriorityPanel2.modelOf(owner).getItem(rowIndex);
        else
            assert false;

        // return the column value
        return columnValue;
    }


    public final void setCell(Object object, int rowIndex, int columnIndex) {
        // Get the title.
        Object columnTitle = PriorityPanel2.priorityNamesOf(owner).get(new Integer(columnIndex));

        // If we are editing the internal priority, alter the model.
        if (columnTitle == "Internal Priority")
            PriorityPanel2.modelOf(owner).setItem(rowIndex, (InternalPriority) object);
        else
            assert false;
    }


    public final boolean hasCell(int rowIndex, int columnIndex) {
        // Always true.
        return true;
    }
}
