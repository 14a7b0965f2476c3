/*
 * Receives start, stop and reset notices, record events and status registries.
 */
package unnamed;

public interface EventSink
{
   public void onStart();
   public void onStop ();
   public void onRecordEvent(final RecordEvent event);
   public void onStatusEvent(final ViewRegistry        registry);
   public void onReset();
}
