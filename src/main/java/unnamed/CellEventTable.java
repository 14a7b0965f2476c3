/*
 * Builds a grid of alarm checks, one row per index up to a settable count, on top of the cell
 * setup that AlarmStateModel performs. Subclasses supply one EventOID per row for each of seven
 * roles. rebuildCells maps each role to one or more TributaryStatus columns, each paired with the
 * boolean the check is created with. A getter that returns null leaves its cells unset.
 */
package unnamed;

import wmt.common.framework.EventOID;

public abstract class CellEventTable extends AlarmStateModel {

   /**
    * Number of rows rebuildCells fills. It is 32 until setRowCount changes it, and a change only
    * shows on the next rebuild.
    */
   private int rowCount = 32;
   
   public CellEventTable(String name, ProductCatalog context, SettingsVisitor sink, Described parent) {
      super(name, context, sink, parent);
   }
   
   public void setRowCount(int value) {
      assert value > 0;
      this.rowCount = value;
   }
   
   @Override
   public void rebuildCells() {
      // The superclass rebuild runs before any row below is filled.
      super.rebuildCells();

      for (int i = 0; i < rowCount; i++) {
         EventOID event = getRowEvent(i);
         EventOID headerEvent = getHeaderEvent(i);
         EventOID selectEvent = getSelectEvent(i);
         EventOID deleteEvent = getDeleteEvent(i);
         EventOID editEvent = getEditEvent(i);
         EventOID copyEvent = getCopyEvent(i);
         EventOID extraEvent = getExtraEvent(i);

         // Each event can feed two columns with opposite flags: the edit event checks IN_OK with
         // true and IN_AIS with false, and the delete event checks IN_OK with true and IN_LOS with
         // false. When both are non-null, IN_OK gets two setCellCheck calls per row, edit first
         // and then delete.
         addCellEvent(i, editEvent, TributaryStatus.IN_OK, true);
         addCellEvent(i, deleteEvent, TributaryStatus.IN_OK, true);
         addCellEvent(i, deleteEvent, TributaryStatus.IN_LOS, false);
         addCellEvent(i, editEvent, TributaryStatus.IN_AIS, false);

         addCellEvent(i, event, TributaryStatus.OUT_OK, true);
         addCellEvent(i, extraEvent, TributaryStatus.OUT_OK, true);
         addCellEvent(i, event, TributaryStatus.OUT_AIS, false);
         addCellEvent(i, extraEvent, TributaryStatus.OUT_FAILURE, false);
         
         addCellEvent(i, selectEvent, TributaryStatus.LINE_LOOPBACK, false);
         addCellEvent(i, headerEvent, TributaryStatus.RADIO_LOOPBACK, false);
         addCellEvent(i, copyEvent, TributaryStatus.PRBS_ACTIVE, false);
      }
   }

   /**
    * A null event means no check, which is how subclasses leave a cell empty. getExtraEvent
    * returns null by default, so the second OUT_OK check and OUT_FAILURE are skipped unless a
    * subclass overrides it.
    */
   private void addCellEvent(int row, EventOID event, TributaryStatus alarm, boolean value) {
      if (event != null)
         setCellCheck(row, alarm, createAlarmCheck(event, value));
   }

   public abstract EventOID getRowEvent(int row);
   
   public abstract EventOID getHeaderEvent(int row);
   
   public abstract EventOID getSelectEvent(int row);

   public abstract EventOID getDeleteEvent(int row);

   public abstract EventOID getEditEvent(int row);
   
   public abstract EventOID getCopyEvent(int row);

   public EventOID getExtraEvent(int row) {
      return null;
   }
}
