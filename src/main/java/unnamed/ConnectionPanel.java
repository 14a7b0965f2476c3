/*
 * Shows the circuits of one tributary kind in a single-selection table next to a site diagram and
 * a ring-connection detail panel, and passes connect and port edits on to the connection registry.
 * Table rows are placeholders. Each cell value is computed on demand from the rows array through
 * TableAdapter, by column index, in the order initColumns adds the columns. handleChange routes
 * events from the listened-to models and, depending on the source, reloads rows, redraws the table
 * or rebuilds the diagram. Picking a site in the diagram selects its circuit's row, and the ring
 * panel follows that row; reloadRows must fill rows before rows are read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ConnectionPanel extends BaseView implements TableSelectionView, Viewable {

   /**
    * Holds the table and selection state. Cells are read, written and checked for editability
    * through TableAdapter, which calls getValueAt, setValueAt and isEditable below.
    */
   private final Listeners selection = ListenerRegistry.create(new TableAdapter());
   private final SiteModel siteModel;
   private final ConnectionRegistry connectionModel;
   private final CircuitChecker detailsModel;
   private final RowModel rowModel;
   private final TributaryKind mode;
   private final CircuitDiagram partnerSelector;

   /**
    * Circuits of mode in table-row order. The field is null until the first reloadRows, which
    * replaces the whole array.
    */
   private Circuit[] rows;
   /**
    * Makes onStart add the columns only on its first call.
    */
   private boolean initialized = false;
   private final ListSelectionListener selectionListener = new SelectionListener();

   /**
    * Keys the ring-connection model of each circuit owner in the root model. This key is scheduled
    * for load and update, while configKey is only registered and is what refresh reloads.
    */
   private final static ModelIdentifier connectionKey = new ModelIdentifier(Keys.RING_CONNECTIONS, NetworkRole.CONNECTIONS);
   private final static ModelIdentifier configKey = new ModelIdentifier(Keys.CONFIGURATION, NetworkRole.CONFIGURATION);

   private final CircuitOwner extraPorts;
   /**
    * Returned by getRow for an out-of-range index when assertions are disabled.
    */
   private final Circuit emptyRow;
   private final Options panelOptions = new Options(true);
   /**
    * Sites that have at least one circuit of mode, recomputed by rebuildSiteList.
    */
   private Site[] visibleSites;
   private SeverityGroupTableModel selectionSource;
   private RingConnectionsPanel ringPanel;

   public ConnectionPanel(SiteModel siteModel, ConnectionRegistry connectionModel, CircuitChecker detailsModel,
         ConnectionSource connectionSource, RowModel rowModel, CircuitOwner extraPorts,
         ComponentModel settings, TributaryKind mode, SeverityGroupTableModel selectionSource, Described context) {

      super(context, siteModel, settings, false);

      // mode, settings and context are not part of this check.
      Checks.requireNonNull(new Object[] { siteModel, connectionModel, detailsModel, connectionSource, rowModel,
            extraPorts, selectionSource });
      this.siteModel = siteModel;
      this.connectionModel = connectionModel;
      this.detailsModel = detailsModel;
      this.selectionSource = selectionSource;
      this.rowModel = rowModel;
      this.extraPorts = extraPorts;
      this.mode = mode;

      // The listener is attached before the table has any rows; reloadRows detaches it while
      // rebuilding them.
      selection.getSelectionModel().addListSelectionListener(selectionListener);
      selection.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      bind(this.siteModel);
      bind(this.connectionModel);
      bind(this.detailsModel);
      bind(connectionSource);
      bind(this.rowModel);
      bind(this.extraPorts);
      bind(this.selectionSource);

      // connectionSource and extraPorts are bound but not listened to, so handleChange only
      // branches on the five models listened to here.
      listen(this.siteModel);
      listen(this.connectionModel);
      listen(this.detailsModel);
      listen(this.rowModel);
      listen(this.selectionSource);

      // A circuit labelled Unknown with this panel's mode, used as the fallback row.
      emptyRow = new Circuit(new NamedLabel("Unknown"), mode);

      JLabel label = new JLabel("The terminal does not have any connectable components.");
      label.setIcon(IconLoader.DEFAULT.getIcon());
      label.setHorizontalAlignment(SwingConstants.LEFT);
      label.setVerticalAlignment(SwingConstants.TOP);

      panelOptions.resizable = false;
      panelOptions.size = Options.NARROW_SIZE;
      panelOptions.movable = true;
      panelOptions.enabled = false;

      partnerSelector = new CircuitDiagram(true, true, true, panelOptions, label);
      // The diagram's filter is driven by detailsModel.
      partnerSelector.filter = new FilterRule(this.detailsModel);
      PopupMenuHandler menuHandler = new PopupMenuHandler(PopupMenuHandler.defaultItems);
      partnerSelector.addDecorator(new Decorator(menuHandler));
      // Each callback from the diagram runs updateSelection.
      partnerSelector.addCallback(new RefreshListener());
      // Created last, because it receives this panel and reaches ring models and the default count
      // through the static bridges at the end of this class.
      ringPanel = new RingConnectionsPanel(this);

   }

   /** 
    * Click on the partner selector, select the corresponding detail panel.
    */
   private void updateSelection() {
      Badge badge = partnerSelector.getSelected();
      // The selected badge is cast to Site and mapped to its circuit, and the table selection
      // moves to that circuit's row.
      selectRow(connectionModel.circuitOf((Site)badge));
      // The ring panel is then shown or hidden for the row now selected.
      ringPanel.setRow(getSelectedRow());
   }

   @Override
   public final void registerJobs(JobRegistry p) {
      // The ring-connection models are both loaded and kept updated; the configuration model is
      // only registered.
      p.schedule(new ModelIdentifier[] { connectionKey }, JobRegistry.LOAD);
      p.schedule(new ModelIdentifier[] { connectionKey }, JobRegistry.UPDATE);
      p.register(new ModelIdentifier[] { configKey });
   }

   @Override
   public final void refresh() {
      // Only the configuration model is reloaded here.
      getRootModel().reload(configKey);
   }

   private RingConnectionModel getRingConnections(Circuit circuit) {

      // Only RING circuits have a ring-connection model. getValueAt, setValueAt and
      // RingConnectionsPanel check the type before calling this.
      assert (circuit.getType() == Column.RING);

      Selectable selectable = (Selectable) circuit.getOwner();
      // The circuit's owner is resolved through siteModel, and the resolved object, together with
      // connectionKey, selects the model in the root model.
      Selectable resolved = siteModel.resolve(selectable);
      return (RingConnectionModel)getRootModel().get(connectionKey, resolved);

   }

   public final JComponent getView() {
      return partnerSelector;
   }

   @Override
   public final BasePanel getDetailPanel() {
      return ringPanel;
   }

   @Override
   public final ItemView getSelectedDetail() {
      // null when getSelectedRow finds no valid selection; getSelectedInfo handles that case the
      // same way.
      Circuit circuit = getSelectedRow();
      if (null == circuit) {
         return null;
      }
      return rowModel.viewOf(circuit);
   }

   @Override
   public final ItemView getDetailAt(int i) {
      return rowModel.viewOf(getRow(i));
   }

   @Override
   public final TreeSelectionGuard getSelectedInfo() {
      Circuit circuit = getSelectedRow();
      if (null == circuit) {
         return null;
      }
      return rowModel.guardOf(circuit);
   }

   @Override
   public final Circuit getSelectedRow() {
      // An index past the end, or -1 when nothing is selected, gives null. With three rows, index
      // 3 gives null and index 2 gives the third circuit.
      if (selection.getSelectedIndex() > rows.length - 1 || selection.getSelectedIndex() < 0) {
         return null;
      }
      return getRow(selection.getSelectedIndex());
   }

   public final void selectRow(Circuit circuit) {
      // Compares each row with equals and selects the last match. With no rows, nothing is
      // selected and the diagram is left as it is.
      for (int i = 0; i < rows.length; i++) {
         if (circuit.equals(getRow(i))) {
            selection.setSelectedIndex(i);
         }
         // The diagram is set to the circuit's badge only when the current badge is a different
         // object, so an unchanged badge is not set again.
         Badge badge = connectionModel.badgeOf(circuit);
         if (partnerSelector.getSelected() != badge) {
            partnerSelector.setSelected(badge);
         }
      }
   }

   public final Circuit[] getRows() {
      // Returns a copy of the array; the circuits in it are the same objects.
      return rows.clone();
   }

   public final CircuitPort[] getSelectedItems() {
      return getItemsFor(getSelectedRow());
   }

   public final CircuitPort[] getItemsFor(Circuit circuit) {
      if (null == circuit) {
         return null;
      }
      return connectionModel.getPortStates(circuit);
   }

   public final Segment getConnectionAt(int port) {

      // Each segment has a from side and a to side. The port that is checked depends on which side
      // the selected row is on.
      Segment[] segments = connectionModel.getSegments(getSelectedRow());

      for (int index = 0; index < segments.length; index++) {
         // Sides are told apart by circuit id. With selected row A, a segment from A port 2 to B
         // port 5 matches port 2, and a segment from B port 1 to A port 3 matches port 3. The
         // first match is returned, or null when none matches.
         if (getSelectedRow().getId().equals(segments[index].getFromCircuit().getId())) {
            if (segments[index].fromPort == port) {
               return segments[index];
            }
         }
         else {
            if (segments[index].toPort == port) {
               return segments[index];
            }
         }
      }
      return null;

   }

   @Override
   public final int getRelativeIndex(Circuit circuit) {
      // The circuit's count minus its number of segments; a count of 4 with one segment gives 3.
      return circuit.getCount() - connectionModel.getSegments(circuit).length;
   }

   @Override
   public final void setItemValue(Circuit circuit, CircuitPort port) {
      // Only the port's index is passed, together with the circuit's own type.
      connectionModel.setPortValue(circuit, circuit.getType(), port.index);
   }

   @Override
   public final void connect(Circuit circuit, Circuit other) {
      // All of the circuit's current segments are moved to the other circuit.
      Segment[] segments = connectionModel.getSegments(circuit);
      connectionModel.moveConnections(segments, circuit, other);
   }

   @Override
   public final void connectPorts(Circuit circuit, int port, Circuit other, int otherPort) {
      // The true flag is passed on every port-to-port connect from this panel.
      connectionModel.connectPortsWithFlag(circuit, circuit.getType(), port, other, other.getType(), otherPort, true);
   }

   @Override
   public final void connectWithOptions(Circuit circuit, Circuit other, IntPair[] pairs) {
      connectionModel.connectOptions(circuit, circuit.getType(), other, other.getType(), pairs);
   }

   @Override
   public final boolean hasNoConnections(Circuit circuit) {
      if (connectionModel.getSegments(circuit).length == 0) {
         return true;
      }
      return false;
   }

   @Override
   public final int getPortCount() {
      // Always 1. RingConnectionsPanel uses the same value as its spinner minimum, through
      // defaultCountOf.
      return getDefaultCount();
   }

   private static int getDefaultCount() {
      return 1;
   }

   @Override
   public final int getRowId(int i) {

      // Returns the ring connection count of row i, so it only applies to RING rows;
      // getRingConnections asserts this.
      return getRingConnections(getRow(i)).getConnectionCount();

   }

   @Override
   public final boolean hasSelectableItems() {
      return connectionModel.hasCircuits(mode);
   }

   @Override
   public final CircuitSpeed[] getExtraPorts() {
      return extraPorts.getSpeeds();
   }

   @Override
   public final boolean canConnect(CircuitPort port, Circuit circuit, CircuitPort otherPort) {
      // A null argument or a locked port rules the connection out. An unassigned port is checked
      // at circuit level and an assigned one port to port, in both cases from the selected row.
      if (Checks.anyNull(port, circuit, otherPort)) {
         return false;
      }
      else if (port.isLocked()) {
         return false;
      }
      else if (port.isUnassigned()) {
         return connectionModel.canConnectCircuit(getSelectedRow(), circuit);
      }
      else {
         return connectionModel.canConnectPorts(getSelectedRow(), port.index, circuit, otherPort.index);
      }

   }

   @Override
   public final TableModel getTableModel() {
      return selection.getTableModel();
   }

   @Override
   public final ListSelectionModel getSelectionModel() {
      return selection.getSelectionModel();
   }

   public final boolean isPortEnabled(int i) {
      return selection.isPortEnabled(i);
   }

   @Override
   public final CellInfo getPort(int i) {
      return selection.getPort(i);
   }

   private Object getValueAt(int row, int column) {
      // Column indexes follow initColumns: 0 type icon, 1 name, 2 ID, 3 size, 4 site label, 5
      // description, 6 problems. Any other index gives null.
      if (column == 6) {
         Circuit circuit = getRow(row);
         // The problem icon comes first when detailsModel reports items for this circuit, followed
         // by the status icon, so the cell holds one or two icons.
         SortedItemSet items = detailsModel.getItems(circuit);
         BQList icons = new BQList();
         if (!items.isEmpty()) {
            icons.add(Problem.ICON);
         }
         icons.add(circuit.getStatusIcon());
         return icons.toArray();
      }
      else if (column == 3) {
         Circuit circuit;
         // For RING circuits the size shown is the ring model's port count; for other circuits it
         // is the circuit's own count.
         if ((circuit = getRow(row)).getType().equals(Column.RING)) {
            return new Integer(getRingConnections(circuit).getPortCount());
         }
         else
            return new Integer(getRow(row).getCount());
      }
      else if (column == 4) {
         return getSiteLabel(row);
      }
      else if (column == 0) {
         return new CellData[] { getRow(row).getIcon() };
      }
      else if (column == 2) {
         return getRow(row).getId();
      }
      else if (column == 1) {
         String s;
         // An empty name is shown as Unnamed.
         if ((s = getRow(row).getName()).length() == 0) {
            return "Unnamed";
         }
         else {
            return s;
         }
      }
      else if (column == 5) {
         return getRow(row).getDescription();
      }
      else {
         return null;
      }
   }

   private String getSiteLabel(int row) {
      // Auxiliary circuits all show the same label. Other circuits show their site's label, so a
      // site labelled North gives " x North".
      if (mode == TributaryKind.AUXILIARY) {
         return " x NMS";
      }
      else {
         return new StringBuffer().append(" x ").append(getRow(row).getSite().label).toString();
      }
   }

   private void setValueAt(Object o, int row, int column) {
      Circuit circuit;
      // Only the size column of RING rows is written, matching isEditable; writes to any other
      // cell are ignored.
      if (column == 3 && (circuit = getRow(row)).getType().equals(Column.RING)) {
         // The table must pass an Integer here.
         assert (o instanceof Integer);
         Integer integer = (Integer)o;
         try {
            getRingConnections(circuit).setConnectionCount(integer.intValue());
         }
         catch (Exception e) {
            // A rejected count is printed to standard output and is not rethrown.
            e.printStackTrace(System.out);
         }
      }
   }

   private boolean isEditable(int row, int column) {
      // Only column 3 of RING rows is editable.
      if (column == 3 && getRow(row).getType().equals(Column.RING)) {
         return true;
      }
      else {
         return false;
      }
   }

   @Override
   public final Circuit getRow(int i) {
      // An index outside rows fails the assertion when assertions are enabled; otherwise it gives
      // emptyRow instead of throwing.
      try {
         return rows[i];
      }
      catch (IndexOutOfBoundsException e) {
         assert false;
         return emptyRow;
      }
   }

   @Override
   public final void onStart() {
      // Columns are added on the first start only, however often the view starts.
      if (!initialized) {
         initColumns();
         initialized = true;
      }
      super.onStart();
   }

   @Override
   public final void handleChange(ChangeEvent3 event) {
      Object source;
      // Sources are compared by reference with the models listened to in the constructor; events
      // from any other source are ignored.
      if ((source = event.getSource()) == connectionModel) {

         // A connection change redoes the rows, the site list, the diagram and the ring panel.
         refreshAll();

      }
      else if (source == detailsModel) {

         // Detail changes feed the problem icons, so the table is redrawn while rows stay the
         // same.
         resetSelection();

      }
      else if (source == rowModel) {

         updateDetails();

      }
      else if (source == selectionSource) {

         revalidateSiteView();

      }
      else if (source == siteModel) {

         // Rows are reloaded before the site list is rebuilt.
         reloadRows();

         rebuildSiteList();

      }
   }

   private void updateDetails() {
      notifyViews();
   }

   private void resetSelection() {
      selection.refresh();
   }

   private void reloadRows() {
      // The selected index is read before the table may be rebuilt, so it can be restored
      // afterwards.
      Circuit[] circuits = connectionModel.circuitsOf(mode);
      int selectedIndex = selection.getSelectedIndex();
      // The table is rebuilt only on the first load or when the circuit count changes. When the
      // count is the same, the placeholder rows are kept and only the rows array is swapped.
      if (rows == null || rows.length != circuits.length) {
         // Detached so that clearing and refilling the table does not run refreshView for each
         // selection change.
         selection.getSelectionModel().removeListSelectionListener(selectionListener);
         selection.clear();
         for (int i = 0; i < circuits.length; i++) {
            // One placeholder of seven cells, one per column; the real values come from
            // getValueAt.
            selection.addRow(new Object[] { null, null, null, null, null, null, null });
         }
         selection.getSelectionModel().addListSelectionListener(selectionListener);
         selection.refresh();
      }
      rows = circuits;
      // Restored after rows is replaced, so the selection points into the new circuits.
      restoreSelection(selectedIndex);
      notifyViews();
   }

   private void restoreSelection(int i) {
      Listeners target;
      int index;
      // The previous index is kept while it is still inside the table; otherwise, including -1,
      // the first row is selected. Going from five rows with index 4 selected to three rows
      // selects row 0.
      if (i != -1 && i < selection.getTableModel().getRowCount()) {
         target = selection;
         index = i;
      }
      else {
         target = selection;
         index = 0;
      }
      target.setSelectedIndex(index);
   }

   private void refreshAll() {
      // Rows are reloaded before the ring panel reads the selected row, so it sees the restored
      // selection.
      reloadRows();
      rebuildSiteList();

      updateSiteView();
      ringPanel.setRow(getSelectedRow());
      notifyViews();  

   }

   private void updateSiteView() {
      partnerSelector.setItems(selectionSource.getGroups(), false);
      partnerSelector.validate();
   }

   private void initColumns() {
      // Seven columns, in the order that getValueAt's column indexes use; only Size is added with
      // true.
      selection.addColumn("Type", false, new LabelColumn(Problem.CELL_SIZE, 
            1));
      selection.addColumn("Name", false, null);
      selection.addColumn("ID", false, null);
      selection.addColumn("Size", true, null);
      selection.addColumn("Type", false, null);
      selection.addColumn("Description", false, null);
      selection.addColumn("Problems", false, new LabelColumn(
            Problem.CELL_SIZE, 2));
   }

   private void rebuildSiteList() {

      List list = new ArrayList();
      Site[] sites = siteModel.getSites();

      for (int i = 0; i < sites.length; i++) {
         Site site;
         // Each site is added at most once, on its first circuit whose type kind equals mode.
         Circuit[] circuits = (site = sites[i]).getCircuits();
         for (int index = 0; index < circuits.length; index++) {
            Circuit circuit;
            if ((circuit = circuits[index]).getType().kind.equals(mode)) {
               list.add(site);
               break;
            }
         }
      }

      visibleSites = (Site[])list.toArray(new Site[list.size()]);
      // With no such site, the diagram is not repopulated and keeps what it showed before.
      if (visibleSites.length > 0) {

         partnerSelector.populate(Arrays.asList(visibleSites), new SelectionModel2(),
               LayoutOptions.SITES);
         partnerSelector.rebuild();
         revalidateSiteView();
      }
   }

   private void revalidateSiteView() {
      partnerSelector.setItems(selectionSource.getGroups(), false);
      partnerSelector.revalidate();
   }

   private void refreshView() {
      notifyViews();
   }

   /** Used by {@link RingConnectionsPanel}. */
   public static RingConnectionModel ringConnectionsOf(ConnectionPanel panel, Circuit circuit) {
      // Lets RingConnectionsPanel reach the private ring-model lookup for a circuit.
      return panel.getRingConnections(circuit);
   }

   /** Used by {@link RingConnectionsPanel}. */
   public static int defaultCountOf(ConnectionPanel panel) {
      // The panel argument is not used; the result is always 1.
      return getDefaultCount();
   }

   /**
    * Connects the cell grid used by selection to this panel's private table methods; hasCell
    * reports whether a cell is editable.
    */
   private final class TableAdapter implements CellGrid {
      public final Object getCell(int row, int column) {
         return getValueAt(row, column);
      }

      public final void setCell(Object o, int row, int column) {
         setValueAt(o, row, column);
      }

      public final boolean hasCell(int row, int column) {
         return isEditable(row, column);
      }
   }

   private final class SelectionListener implements ListSelectionListener {

      /**
       * A selection change only notifies views; the ring panel is updated in updateSelection and
       * refreshAll.
       */
      public final void valueChanged(ListSelectionEvent event) {
         refreshView();
      }

   }

   private final class RefreshListener implements Callback {

      public final void run() {
         updateSelection();
      }

   }
}
