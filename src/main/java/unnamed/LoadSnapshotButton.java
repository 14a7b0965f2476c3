/*
 * Wraps a single button that starts a snapshot load and shows its progress. A click writes 1 to
 * the snapshot source, then puts the button into a disabled "Loading..." state and clears the
 * table. bind must be called before the first click, because it supplies that source and also
 * watches a trigger value. While a load is running, each trigger value other than 1 ends the load
 * and restores the button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class LoadSnapshotButton {
   private MacAddressTable tablePanel = null;
   private JButton loadButton = new JButton();
   private ValueFilter snapshotSource;
   private VisibilityTracker loader = new VisibilityTracker();
   public BasePanel panel = new BasePanel(new BorderLayout());
   /**
    * True from a click until a result other than 1 arrives; results that come in while it is false
    * are ignored.
    */
   private boolean loading = false;

   public LoadSnapshotButton(MacAddressTable tablePanel) {
      this.tablePanel = tablePanel;
      this.setupButton();
   }

   private void setupButton() {
      this.loadButton.setIcon(IconLoader.LOAD_ICON.get());
      this.loadButton.setName("button");
      // 'N' matches a letter in the idle label "Load New Snapshot".
      this.loadButton.setMnemonic('N');
      Dimension size = new Dimension(180, 30);
      this.loadButton.setMinimumSize(size);
      this.loadButton.setPreferredSize(size);
      this.loadButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            // The write happens before the button state changes; with no bind call yet,
            // snapshotSource is still null here.
            getSnapshotSource(LoadSnapshotButton.this).accepts(new Integer(1));
            LoadSnapshotButton.requestLoad(LoadSnapshotButton.this);
         }
      });
      this.panel.add(this.loadButton, "Center");
      this.resetButton();
   }

   private void startLoading() {
      this.loading = true;
      this.loadButton.setText("Loading...");
      this.loadButton.setEnabled(false);
      this.tablePanel.clear();
   }

   private void handleResult(int result) {
      if (this.loading) {
         // A result of 1 leaves the button disabled and the load running; any other code finishes
         // it.
         if (result != 1) {
            this.loading = false;
            this.resetButton();
            this.tablePanel.setEnabled(false);
         }

      }
   }

   private void resetButton() {
      this.loadButton.setText("Load New Snapshot");
      this.loadButton.setEnabled(true);
   }

   public final void bind(ValueFilter snapshotSource, ValueFilter trigger) {
      this.snapshotSource = snapshotSource;
      // The callback reads the trigger only while it is enabled, and passes its integer value as
      // the result code.
      this.loader.attach(trigger, this.panel, new Callback() {
         public final void run() {
            if (trigger.isEnabled()) {
               handleResultFrom(LoadSnapshotButton.this, ((ExactNumber)trigger.getValue()).intValue());
            }

         }
      });
   }

   public static ValueFilter getSnapshotSource(LoadSnapshotButton loadButton) {
      return loadButton.snapshotSource;
   }

   public static void requestLoad(LoadSnapshotButton loadButton) {
      loadButton.startLoading();
   }

   public static void handleResultFrom(LoadSnapshotButton loadButton, int result) {
      loadButton.handleResult(result);
   }
}
