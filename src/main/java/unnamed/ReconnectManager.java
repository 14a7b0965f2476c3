/*
 * Tracks a connection's status and paces reconnection attempts. addListener records a pending
 * request. Unless an attempt is already scheduled, it counts one and either schedules a
 * ReconnectTask on a daemon timer after the delay or gives up. The task later calls back through
 * the static helpers to notify SourceContext listeners and clear the scheduled flag. Status
 * changes from applyStatus and disconnect go to ProbeStatusListeners.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

/**
 * Listens for connection failures and schedules a limited number of delayed
 * reconnection attempts on the {@link ConnectionControl}.
 */
public class ReconnectManager implements ProtectionListener
{

   private ProbeStatus state = ProbeStatus.OK;
   public boolean reconnecting = false;

   private final Set listeners = new HashSet();
   private ConnectionControl connection;
   private final int delayMillis;
   private final int maxRetries;

   private boolean scheduled = false;
   private int attemptCount = 0;
   private final Set pendingRequests = new HashSet();
   private final Timer reconnector = new Timer(true);
   private Set stateListeners = new HashSet();

   public ReconnectManager(ConnectionControl connection)
   {
      // Uses a 5000 ms delay and three retries.
      this(connection, 5000, 3);
   }

   public ReconnectManager(ConnectionControl connection,
      int delayMillis, int maxRetries)
   {
      Checks.requireNonNull(connection);
      // Rejects delays of 10 ms or less and retry counts below 1, so 11 and 1 are the smallest
      // accepted values.
      Checks.checkArgument(delayMillis > 10,
         "Invalid delay " + delayMillis);
      Checks.checkArgument(maxRetries > 0,
         "Invalid retry count " + maxRetries);

      this.connection = connection;
      this.delayMillis = delayMillis;
      this.maxRetries = maxRetries;
   }

   public final void addContext(SourceContext info)
   {
      listeners.add(info);
   }

   /**
    * Any status report marks the state FAILED; listeners are told only when that is a change.
    */
   public final void applyStatus(LineBuffer info)
   {
      setState(ProbeStatus.FAILED);
   }

   /**
    * Requests arriving while an attempt is pending are only recorded. Otherwise listeners hear
    * reconnectStarted, and canRetry counts the attempt before checking it. With three retries, the
    * first three unanswered calls schedule a task, and the fourth fires reconnectAbandoned and
    * clears the flag.
    */
   public final void addListener(DataBinder id)
   {
      pendingRequests.add(id);
      if (scheduled)
         return;
      scheduled = true;
      fireOpening();
      if (!canRetry())
      {
         fireClosed();
         scheduled = false;
         return;
      }
      scheduleRetry();
   }

   /**
    * The attempt count resets only when the last pending request is removed, or on disconnect.
    */
   public final void removeListener(DataBinder location)
   {
      pendingRequests.remove(location);
      if (pendingRequests.isEmpty())
         reset();
   }

   private void reset()
   {
      pendingRequests.clear();
      attemptCount = 0;
   }

   private void scheduleRetry()
   {
      // All retries share one daemon Timer.
      ReconnectTask pt = new ReconnectTask(this);
      reconnector.schedule(pt, delayMillis);
   }

   private boolean canRetry()
   {
      attemptCount++;
      return !(attemptCount > maxRetries);
   }

   private void fireOpening()
   {
      for (Iterator i = listeners.iterator(); i.hasNext();)
      {
         SourceContext listener = (SourceContext) i.next();
         listener.reconnectStarted();
      }
   }

   private void fireOpened()
   {
      for (Iterator i = listeners.iterator(); i.hasNext();)
      {
         SourceContext listener = (SourceContext) i.next();
         listener.reconnectAttempted();
      }
   }

   private void fireClosed()
   {
      for (Iterator i = listeners.iterator(); i.hasNext();)
      {
         SourceContext il = (SourceContext) i.next();
         il.reconnectAbandoned();
      }
      assert pendingRequests.isEmpty();
   }

   public final ProbeStatus getDescriptor()
   {
      // While reconnecting is set, the reported status is GHOSTED combined with the current state
      // through max.
      if (reconnecting)
         return ProbeStatus.GHOSTED.max(state);
      return state;
   }

   public final void disconnect()
   {
      setState(ProbeStatus.OK);
      reset();
      connection.release();
   }

   private void setState(ProbeStatus sd)
   {
      // Compares by reference, so setting the same status again fires nothing.
      boolean changed = sd != state;
      state = sd;
      if (changed)
         fireStateChanged();
   }

   public final void addStateListener(ProbeStatusListener l)
   {
      stateListeners.add(l);
   }

   private void fireStateChanged()
   {
      for (Iterator i = stateListeners.iterator(); i.hasNext();)
      {
         ProbeStatusListener l = (ProbeStatusListener) i.next();
         l.stateChanged();
      }
   }

   /**
    * ReconnectTask uses these helpers on the event thread to fire reconnectAttempted and clear the
    * scheduled flag, which lets the next addListener schedule again.
    */
   public static void notifyOpened(ReconnectManager manager)
   {
      manager.fireOpened();
   }

   public static boolean setScheduled(ReconnectManager manager,
      boolean value)
   {
      return manager.scheduled = value;
   }
}
