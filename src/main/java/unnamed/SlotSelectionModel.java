package unnamed;

/**
 * Marks the area of the Ethernet switch diagram the aggregation covers: the cells of the slots
 * that take part in it, joined across the middle of the diagram when ports and channels both
 * take part. Row r of a slot is grid row r + 1 (the diagram's first row holds its labels); ports
 * sit in column 1, channels in column 5.
 */
public final class SlotSelectionModel
{
    private static final int PORT_COLUMN = 1;
    private static final int CHANNEL_COLUMN = 5;

    private final OccupancyGrid grid;

    public SlotSelectionModel(OccupancyGrid grid)
    {
        Checks.requireNonNull(grid);
        this.grid = grid;
    }

    /** Marks the cells of the slots' aggregation anew. */
    public final void update(SlotManager slots)
    {
        grid.clear();
        int top = Integer.MAX_VALUE;
        int bottom = -1;
        boolean ports = false;
        boolean channels = false;
        for (int i = 0; i < slots.getSlotCount(); i++)
        {
            LevelInfo slot = slots.getSlot(i);
            if (slot.port == null || !slot.visibility.isVisible() || !slot.active.isOn())
                continue;
            int row = slot.row + 1;
            if (row >= grid.getRowCount())
                continue;
            boolean channel = slot.alignment.isLeft();
            mark(channel ? CHANNEL_COLUMN : PORT_COLUMN, row);
            ports |= !channel;
            channels |= channel;
            top = Math.min(top, row);
            bottom = Math.max(bottom, row);
        }
        if (ports && channels)
            for (int row = top; row <= bottom; row++)
                for (int column = PORT_COLUMN + 1; column < CHANNEL_COLUMN; column++)
                    mark(column, row);
    }

    private void mark(int column, int row)
    {
        if (column < grid.getColumnCount() && row < grid.getRowCount())
            grid.setCell(column, row);
    }
}
