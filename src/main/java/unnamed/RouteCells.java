package unnamed;

/**
 * Passes cell reads and writes to the controller. The Next Hop column (3) exists only for rows
 * whose interface is Ethernet.
 */
public final class RouteCells implements CellGrid {

    private final RouteTableController controller;

    RouteCells(RouteTableController ctrl) {
        controller = ctrl;
    }

    public final Object getCell(int row, int column) {
        return controller.getValueAt2(row, column);
    }

    public final void setCell(Object aValue, int rowIndex, int columnIndex) {
        controller.setValueAt(aValue, rowIndex, columnIndex);
    }

    public final boolean hasCell(int row, int column) {
        boolean result = true;
        if (column == 3) {
            result = RouteTableController.getRouteAt(controller, row).isEthernet();
        }
        return result;
    }
}
