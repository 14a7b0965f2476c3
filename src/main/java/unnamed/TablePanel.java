/*
 * Panel that places a LoopbackPanel2 in a form layout and feeds it three models. The constructor
 * binds the left and right models, attaches all three, initializes, binds the loopback panel, and
 * only then lays it out. Source changes reach the loopback panel on the Swing event thread.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class TablePanel extends BaseItem {
   private LoopbackPanel2 tableModel = new LoopbackPanel2();
   private Badge settings;
   private final JPanel panel = new BasePanel(new FormLayout());

   public TablePanel(Context context, DualComponentPanel leftModel, SlotView rightModel, XpicState dividerModel, Badge settings2, ComponentModel py, Selectable settings) {
      super(context);
      this.settings = settings2;
      this.bind((DataBinder)leftModel, true);
      this.bind((DataBinder)rightModel, true);
      this.attach((BaseInterface)leftModel);
      this.attach((BaseInterface)rightModel);
      this.attach((BaseInterface)dividerModel);
      this.initialize();
      this.tableModel.bind(leftModel, rightModel, dividerModel, py.treeModel, ModeResolver.resolve(settings));
      this.initLayout();
   }

   private void initLayout() {
      panel.add(this.tableModel, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
   }

   public final Component getComponent() {
      return panel;
   }

   public final String getTitle() {
      return this.settings.getLabel();
   }

   public final void onStart() {
      super.onStart();
   }

   public final void onSourceChanged(final ChangeEvent3 event) {
      // The update is queued to the Swing event thread rather than applied on the caller's thread.
      SwingUtilities.invokeLater(new Runnable() {
         public final void run() {
            TablePanel.getModel(TablePanel.this).onStateChanged(event);
         }
      });
   }

   /**
    * Static accessor; the inner Runnable uses it to reach the model.
    */
   public static LoopbackPanel2 getModel(TablePanel panel) {
      return panel.tableModel;
   }
}
