package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Drives a five-column route table: Destination, Subnet Mask, Interface, Next Hop and a read-only
 * Ok flag. Cell values are read from and written to the RouteList. The table itself holds only
 * null placeholder rows.
 */
public final class RouteTableController extends ViewLifecycleAdapter implements FTSupplier {

    private final RouteList source;
    private ModuleSettings settings;
    private boolean suppress;
    private boolean attached = false;
    private Listeners workingList = ListenerRegistry.create(new RouteCells(this));
    private RouteData moveValue = null;

    public RouteTableController(Context ctx, RouteList cfg, ModuleSettings prefs) {
        super(ctx);
        Checks.requireNonNull(cfg, prefs);
        this.source = cfg;
        settings = prefs;
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one route is selected.
        getSelectionModel().setSelectionMode(0);
        bind((DataBinder) source);
        bind((DataBinder) settings);
        attach((ChangeListener4) source);
    }

    public final boolean isVisible() {
        return attached;
    }

    public final void onDelete() {
        source.appendRoute();
        fixSelection();
    }

    public final void onMoveUp() {
        int selectedRow = workingList.getSelectedIndex();
        if (selectedRow == -1 || selectedRow >= source.size()) {
            return;
        }
        source.removeRoute(selectedRow);
        workingList.setSelectedIndex(selectedRow);
        fixSelection();
    }

    /**
     * Keeps the selection on an existing row. If nothing is selected, or the index is past the
     * end, the last row is selected instead. If the list is empty, the selection is cleared.
     * Example: with 3 routes and row 3 selected, row 2 becomes selected.
     */
    private void fixSelection() {
        int invalid;
        invalid = !getSelectionModel().isSelectionEmpty()
              && workingList.getSelectedIndex() < source.size() ? 0 : 1;
        if (invalid != 0) {
            if (source.size() > 0) {
                workingList.setSelectedIndex(source.size() - 1);
            } else {
                getSelectionModel().clearSelection();
            }
        }
    }

    public final void onCut() {
        // notifyIfIdle stays silent while the route is removed and the selection is repaired, then
        // it is called once at the end.
        suppress = true;
        int selectedRow = workingList.getSelectedIndex();
        if (selectedRow != -1 && selectedRow < source.size()) {
            RouteData slot = source.removeRoute(selectedRow);
            // A null result leaves any earlier cut or copied route in place for pasting.
            if (slot != null) {
                moveValue = slot;
            }
            workingList.setSelectedIndex(selectedRow);
        }
        fixSelection();
        suppress = false;
        notifyIfIdle();
    }

    /*
     *  Copy
     */
    public final void onCopy() {
        int selectedRow = workingList.getSelectedIndex();
        if (selectedRow != -1 && selectedRow < source.size()) {
            // Builds a RouteData from the row's four current values. The row itself stays in the
            // list.
            moveValue = new RouteData(source.getSource(selectedRow), source.getDestination(selectedRow), source
                    .getInfo(selectedRow), source.getGateway(selectedRow));
        }
        workingList.refresh();
        notifyIfIdle();
    }

    public final boolean canPaste() {
        if (moveValue != null) {
            return true;
        }
        return false;
    }

    /*
     * Paste
     */
    public final void onPaste() {
        // canPaste reports whether this would throw.
        if (moveValue == null) {
            throw new IllegalStateException("There is no route to paste!");
        }
        // The new row is appended first, then filled field by field at the returned index. setBusy
        // brackets all five changes.
        setBusy(true);
        int row = source.appendRoute();
        source.setSource(row, moveValue.source);
        source.setDestination(row, moveValue.destination);
        source.setInfo(row, moveValue.info);
        source.setGateway(row, moveValue.gateway);
        setBusy(false);
        fixSelection();
    }

    public final boolean isPortEnabled(int editField) {
        return workingList.isPortEnabled(editField);
    }

    public final CellKind getPort(int col) {
        // The Interface column takes its choices from the RouteList at call time. Unless
        // settings.allowAll() is true, maintenance-port interfaces are left out.
        if (col == 2) {
            Interface[] interfaces = source.getInterfaces();
            if (!settings.allowAll()) {
                interfaces = filterInterfaces(interfaces);
            }
            return new ObjectArrayValue(interfaces);
        }
        return workingList.getPort(col);
    }

    /**
     * Returns a new array in input order. An empty input gives an empty array.
     */
    private static Interface[] filterInterfaces(Interface[] in) {
        List interim = new ArrayList();
        for (int i = 0; i < in.length; i++) {
            Interface entry = in[i];
            if (entry.getCategory() != InterfaceType.MAINTENANCE_PORT) {
                interim.add(entry);
            }
        }
        Interface[] result;
        return result = (Interface[]) interim.toArray(new Interface[interim.size()]);
    }

    /**
     * Editability depends on the row's current values, and a default route is never editable.
     * Column 2 always reports false here. Column 4 is true only when the source is valid and the
     * destination fits it. For Ethernet interfaces the next hop must fit as well.
     */
    public final boolean isCellEditable(int row, int column) {
        Direction sourceVal = (Direction) getTableModel().getValueAt(row, 0);
        Direction destVal = (Direction) getTableModel().getValueAt(row, 1);
        Direction gwVal = (Direction) getValueAt2(row, 3);
        Interface infoVal = (Interface) getTableModel().getValueAt(row, 2);
        RouteData routeData = new RouteData(sourceVal, destVal, infoVal, gwVal);
        if (routeData.isDefaultRoute()) {
            return false;
        }
        if (column == 0) {
            return sourceVal.isValid();
        }
        if (column == 1) {
            return destVal.isCompatibleWith(sourceVal);
        }
        if (column == 3) {
            return gwVal.isCompatible(source.getPrefix(row), source.getMetric(
                    row), source.getSource(row));
        }
        if (column == 4) {
            boolean bool;
            bool = true;
            InterfaceType route = getRoute(row);
            if (route.isEthernet()) {
                bool = gwVal.isCompatible(source.getPrefix(row), source.getMetric(
                        row),
                                          sourceVal);
            }
            if (sourceVal.isValid() && destVal.isCompatibleWith(sourceVal) && bool) {
                return true;
            }
        }
        return false;
    }

    public final Object getValueAt2(int row, int column) {
        Object object;
        switch (column) {
        case 0:
            object = source.getSource(row);
            break;
        case 1:
            object = source.getDestination(row);
            break;
        case 2:
            object = source.getInfo(row);
            break;
        case 3:
            object = source.getGateway(row);
            break;
        case 4:
            // The Ok column stores nothing and shows the column-4 result of isCellEditable. That
            // method reads only columns 0 to 3, so this does not recurse.
            object = new Boolean(isCellEditable(row, column));
            break;
        default:
            throw new IndexOutOfBoundsException();
        }
        return object;
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 0:
            // Destination and Next Hop are parsed with Direction.parse, while Subnet Mask uses the
            // Direction constructor. A column-2 value must already be an Interface.
            source.setSource(rowIndex, Direction.parse(aValue.toString()));
            return;
        case 1:
            source.setDestination(rowIndex, new Direction(aValue.toString()));
            return;
        case 2:
            source.setInfo(rowIndex, (Interface) aValue);
            return;
        case 3:
            source.setGateway(rowIndex, Direction.parse(aValue.toString()));
            return;
        default:
            throw new IndexOutOfBoundsException();
        }
    }

    public final void onStart() {
        initColumns();
        // Row 0 is selected first. fixSelection then clears it if the list is empty.
        workingList.setSelectedIndex(0);
        fixSelection();
        // Set before super.onStart() so isVisible already reports true during it.
        attached = true;
        super.onStart();
    }

    public final void onPause() {
        attached = false;
        super.onPause();
    }

    private void refreshRows() {
        // Rows are rebuilt only when the count differs. Otherwise they are just refreshed, since
        // their values come from the RouteList.
        if (source.size() != getTableModel().getRowCount()) {
            rebuildRows();
        }
        workingList.refresh();
        notifyIfIdle();
    }

    private void notifyIfIdle() {
        if (!suppress) {
            notifyChanged();
        }
    }

    private void rebuildRows() {
        workingList.clear();
        int count = source.size();
        for (int i = 0; i < count; i++) {
            // One null per column defined in initColumns. The shown values are read through the
            // RouteCells given to the registry.
            workingList.addRow(new Object[]{ null, null, null, null, null });
        }
        workingList.refresh();
    }

    private void initColumns() {
        workingList.clearColumns();
        workingList.addColumn("Destination", true, new ObjectColumn(DefaultAddress.ZERO));
        workingList.addColumn("Subnet Mask", true, new ObjectColumn(DefaultAddress.NETMASK));
        workingList.addColumn("Interface", true, new ObjectArrayValue(new Interface[0]));
        workingList.addColumn("Next Hop", true, new ObjectColumn(DefaultAddress.ZERO));
        // The Ok column is not editable and has no renderer.
        workingList.addColumn("Ok", false, null);
    }

    public final void onSourceChanged(ChangeEvent3 ev) {
        // Only changes from the RouteList update the rows. Events from settings are ignored here.
        if (ev.getSource() == source) {
            refreshRows();
        }
    }

    public final TableModel getTableModel() {
        return workingList.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return workingList.getSelectionModel();
    }

    private InterfaceType getRoute(int idx) {
        return source.getInterfaceType(idx);
    }

    public static InterfaceType getRouteAt(RouteTableController ctrl, int idx) {
        return ctrl.getRoute(idx);
    }
}
