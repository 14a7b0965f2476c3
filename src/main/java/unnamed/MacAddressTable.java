/*
 * Shows MAC address rows from an indexed store in a scrolling table, through a filterable table
 * model. setSource binds the store, and each change it reports triggers a refresh. Refreshes do
 * nothing until the first call to setEnabled(false) clears the firstLoad flag. A refresh sets the
 * header's visibility from the store, rebinds the model and fires a table change. The model's
 * filter state and its row counts are exposed so other panels can show them.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class MacAddressTable {
   private JScrollPane scrollPane = new JScrollPane();
   private JTable table = new JTable();
   public BasePanel panel = new BasePanel(new FormLayout());
   public VlanFilterTableModel tableModel = new VlanFilterTableModel();
   private IndexedStore dataSource;
   private BasePanel header;
   private VisibilityTracker binder;
   private boolean firstLoad = true;

   public MacAddressTable() {
      this.binder = new VisibilityTracker();
      new VisibilityTracker();
      // The model and the table are rebuilt here, so the objects from the field initializers are
      // replaced before any use.
      this.tableModel = new VlanFilterTableModel();
      this.table = new JTable(this.tableModel);
      this.table.setName("listtable");
      // Sets the preferred viewport to 380 by 100 pixels; the table fills the panel horizontally.
      this.table.setPreferredScrollableViewportSize(new Dimension(380, 100));
      this.scrollPane = new JScrollPane(this.table);
      this.header = new BasePanel(new FlowLayout(2));
      this.header.add(new JLabel("MAC Address Count"));
      this.panel.add(this.scrollPane, (new GridBagBuilder(0, 0)).fillHorizontalWeighted().constraints);
   }

   public final void setSource(IndexedStore source) {
      this.dataSource = source;
      this.tableModel.setSource(source);
      // The panel is passed along with the store, so the binding is tied to this panel.
      this.binder.attach(this.dataSource, this.panel, new Callback() {
         public final void run() {
            MacAddressTable.onSourceChanged(MacAddressTable.this);
         }
      });
   }

   private void refresh() {
      // This guard keeps source change events from repainting the table before the first load has
      // finished.
      if (!this.firstLoad) {
         this.setHeaderVisible(this.dataSource.hasHeader());
         this.tableModel.setSource(this.dataSource);
         this.tableModel.fireTableChanged();
      }
   }

   private void setHeaderVisible(boolean visible) {
      this.panel.setChildVisible(this.header, visible);
      // The table is opaque only while the header is shown.
      this.table.setOpaque(visible);
   }

   public final boolean isFiltered() {
      return this.tableModel.filtering;
   }

   /**
    * Forwards the primary filter type, its values and the exclude flag to the model's filter.
    */
   public final void addRows(FilterType primary, Object[] values, boolean exclude) {
      this.tableModel.setFilter(primary, values, exclude);
   }

   public final int getTotalCount() {
      return this.tableModel.getRowTotal();
   }

   public final int getRowCount() {
      return this.tableModel.getRowCount();
   }

   public final void setEnabled(boolean enabled) {
      if (enabled) {
         this.panel.setEnabled(false);
      } else {
         this.firstLoad = false;
         this.panel.setEnabled(true);
         this.refresh();
      }

   }

   /**
    * Only the model's rows are cleared; the store binding and the firstLoad flag stay as they are.
    */
   public final void clear() {
      this.tableModel.clearRows();
   }

   public static void onSourceChanged(MacAddressTable table) {
      table.refresh();
   }
}
