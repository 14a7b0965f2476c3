/*
 * Keeps an array of PathLicense rows built from a StreamController that reads capacity and
 * modulation for each item. Each callback from the controller rebuilds the array and notifies
 * listeners, and start and stop pass straight to the controller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DataTablePanel extends BaseComponent implements ViewLifecycle {

   private final StreamController dataModel;
   private PathLicense[] rows = null;

   public DataTablePanel(Described parent, TableRegistry callback, NodeSource source) {
      super(parent);
      // The callback runs reload each time the controller delivers data. Only the two attributes
      // listed here are read back in reload.
      this.dataModel = new StreamController(callback, source, new NamedItem2[]{
         Attributes.CAPACITY, Attributes.MODULATION
      }, new Callback() {

         @Override
         public void run() {
            reload();
         }
      });
   }

   @Override
   public void onTrigger(int selection) {
      dataModel.setPriority(interval);
   }

   @Override
   public void setLiveUpdates(boolean render) {
      dataModel.compact = render;
   }

   @Override
   public void start() {
      dataModel.start();
   }

   @Override
   public void stop() {
      dataModel.stop();
   }

   private void reload() {
      // Does nothing while the controller is stopped, so rows keeps its previous value, which is
      // null before the first load.
      if (dataModel.isRunning()) {
         final List list = new ArrayList();
         for (int i = 0; i < dataModel.getCount(); i++) {
            int capa = ((Number) dataModel.getItem(i, Attributes.CAPACITY)).intValue();
            ModemCapacity modemCapacity = ModemCapacity.forValue(capa);
            int mod = ((Number) dataModel.getItem(i, Attributes.MODULATION)).intValue();
            Modulation modulation = Modulation.fromIndex(mod);
            list.add(new PathLicense(modemCapacity, modulation));
         }
         // The array is replaced as a whole before updateState and notifyChanged run, so both see
         // only the new rows.
         rows = (PathLicense[]) list.toArray(new PathLicense[list.size()]);
         updateState();
         notifyChanged();
      }
   }

   @Override
   public PathLicense[] getRows() {
      return rows;
   }

   @Override
   public void onDataChanged() {
      fireDataChanged();
   }
}
