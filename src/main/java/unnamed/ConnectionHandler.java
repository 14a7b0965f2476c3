/*
 * Declares a connection handler contract on top of ItemListener2, with setup, start and state
 * queries.
 */
package unnamed;

public interface ConnectionHandler extends ItemListener2
{
   DeferredValueController getTarget();

   void setListener(TaskRunner2 listener);

   void start();

   boolean isVisible();

   void setHandler(Callback handler);

   boolean isReady();
}
