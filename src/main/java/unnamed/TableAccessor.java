package unnamed;

/**
 * Routes cell reads, writes and editability checks to the VlanConfigTable's private methods.
 */
public final class TableAccessor implements CellGrid {
    private final VlanConfigTable owner;

    private TableAccessor(VlanConfigTable configTable) {
        owner = configTable;
    }

    public final Object getCell(int index, int column) {
        return VlanConfigTable.accessValue(owner, index, column);
    }

    public final void setCell(Object value, int index, int column) {
        VlanConfigTable.accessApplyValue(owner, value, index, column);
    }

    public final boolean hasCell(int index, int column) {
        return VlanConfigTable.accessIsEditable(owner, index, column);
    }

    /**
     * The SelectionListener argument is ignored.
     */
    public TableAccessor(VlanConfigTable configTable, SelectionListener selectionlistener)
    {
        this(configTable);
    }
}
