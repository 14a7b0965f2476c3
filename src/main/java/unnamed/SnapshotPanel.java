/*
 * Builds the MAC address snapshot screen: a load button, a VLAN filter panel, the address table
 * and a count label. These are placed inside a card panel that switches according to a loading
 * state read from the device. The constructor wires the table model to the count label, binds
 * every device value in init, and then lays out the panels. init must run before layoutPanels,
 * because it creates the card panel that the layout fills.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class SnapshotPanel implements Displayable {
   private MacAddressTable table;
   private VlanFilterPanel tableController;
   private LoadSnapshotButton loadController;
   private MacCountPanel countLabel;
   private TableRegistry context;
   private ModuleNode settings;
   private BasePanel mainPanel = new BasePanel(new BorderLayout());
   private VisibilityCardPanel warningPanel;

   public SnapshotPanel(TableRegistry connector, ModuleNode settings) {
      this.context = connector;
      this.settings = settings;
      this.table = new MacAddressTable();
      this.tableController = new VlanFilterPanel(this.table);
      this.loadController = new LoadSnapshotButton(this.table);
      this.countLabel = new MacCountPanel("Press Load Snapshot Button.");
      // Registered before init binds the table source, so every model change from then on updates
      // the count text.
      this.table.tableModel.addTableModelListener(new TableModelListener() {
         public final void tableChanged(TableModelEvent event) {
            getCountLabel(SnapshotPanel.this).updateCount(getTable(SnapshotPanel.this));
         }
      });
      this.init(this.context, this.settings);
      this.layoutPanels();
   }

   private void init(TableRegistry connector, ModuleNode session) {
      // Reads the module's state attribute at instance 0 from the registry cache.
      ObservedValue2 state = (ObservedValue2)connector.getCachedModel(PortKey.create(session.type, Attributes.STATE_KEY, new ObjectInstance(0)));
      ConvertedValue loading = new ConvertedValue(state, new Converter() {
         public final Object decode(Object value) throws Exception {
            // A state of 1 decodes to TRUE, and every other value decodes to FALSE.
            return ((ExactNumber)value).intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
         }

         public final Object encode(Object result) {
            // The conversion is one way only; encode never produces a value to write back.
            return null;
         }
      });
      // The card panel takes the loading flag and two message texts, one for loading and one for
      // the warning.
      this.warningPanel = new VisibilityCardPanel(loading, Messages.get("ETH_DIAG_LOADING"), Messages.get("ETH_DIAG_WARN"));
      // The table source is the snapshot table selected with index 500.
      IndexedStore rows = connector.getTable(SelectionSpec.ofIndex(session.type, Attributes.SNAPSHOT_TABLE, 500));
      this.table.setSource(rows);
      ValueFilter snapshotTree = connector.getTree(PortKey.createTree(session.type, Attributes.SNAPSHOT_COUNT));
      ValueFilter snapshotCount = connector.getCachedModel(PortKey.createSeries(session.type, Attributes.SNAPSHOT_COUNT, 500));
      // The tree value receives the load request when the button is clicked, and the cached series
      // value reports the result codes back to the button.
      this.loadController.bind(snapshotTree, snapshotCount);
   }

   private void layoutPanels() {
      BasePanel shown;
      (shown = new BasePanel(new FormLayout())).add(this.loadController.panel, (new GridBagBuilder(0, 0)).anchorEast().setInsetsValues(0, 0, 0, 0).constraints);
      // The filter panel sits beside the load button, 24 pixels to its right.
      shown.add(this.tableController.panel, (new GridBagBuilder(1, 0)).anchorEast().setInsetsValues(0, 24, 0, 0).constraints);
      // The weighted spacer takes up the leftover width in the row of controls.
      shown.add(new Spacer(), (new GridBagBuilder(2, 0)).anchorEast().weightX().constraints);
      BasePanel tablePanel;
      (tablePanel = this.warningPanel.shownPanel).setLayout(new FormLayout());
      tablePanel.add(shown, (new GridBagBuilder(0, 0)).fillVertical().constraints);
      tablePanel.add(this.table.panel, (new GridBagBuilder(0, 1)).fillHorizontalWeighted().setInsetsValues(6, 0, 0, 0).constraints);
      tablePanel.add(this.countLabel, (new GridBagBuilder(0, 2)).weightX().setInsetsValues(0, 0, 0, 0).constraints);
      // The card container goes into the main panel, not the shown panel itself, so the card
      // switching stays in effect.
      this.mainPanel.add(this.warningPanel.cardContainer, "Center");
      this.mainPanel.validate();
   }

   public final JPanel getPanel() {
      return this.mainPanel;
   }

   public static MacAddressTable getTable(SnapshotPanel panel) {
      return panel.table;
   }

   public static MacCountPanel getCountLabel(SnapshotPanel panel) {
      return panel.countLabel;
   }
}
