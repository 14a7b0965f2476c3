package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

/**
 * On the event thread, tells the manager that a reconnection attempt was made
 * and clears its scheduled flag.
 */
public final class ReconnectTask extends TimerTask
{

   private final ReconnectManager owner;

   public ReconnectTask(final ReconnectManager manager)
   {
      super();
      owner = manager;
   }

   /**
    * Runs on the Timer thread and hands the work to the event thread. The manager's flags are then
    * changed there, after the opened notice has gone out.
    */
   public final void run()
   {
      EventQueue.invokeLater(new Runnable()
      {
         public final void run()
         {
            ReconnectManager.notifyOpened(owner);
            ReconnectManager.setScheduled(owner, false);
         }
      });
   }

   public static ReconnectManager getOwner(
      final ReconnectTask task)
   {
      return task.owner;
   }
}
