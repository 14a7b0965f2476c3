/*
 * Hands out non-zero byte session ids and keeps a synchronized map from Integer id to
 * SessionPacket. Sessions created with the ordered option also go in a pinned set; whenever that
 * set gains or loses a member, each PinnedStateListener is told whether it is now empty. Creation
 * and removal are reported to a SessionMonitor once closeAllSessions has created one. Each
 * constructor call stores the new manager as the static instance that closeAllSessions reads.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionManager {
  /**
   * Set by the constructor. closeAllSessions reads it without a check, so a manager must exist
   * before that call.
   */
  private static SessionManager instance;
  private static volatile SessionMonitor notifier;
  private final Map sessions;
  /**
   * Last id handed out, kept as a byte. Counting up wraps from 127 to -128, so the ids run through
   * all 255 non-zero byte values.
   */
  private byte lastSessionId;
  private final OrderedMultiMap listeners;
  /**
   * Ids of sessions created with options.ordered. Its emptiness is what listeners receive.
   */
  private final Set pinnedSessions;

  static {
    notifier = null; // made by closeAllSessions: a JFrame cannot be made when headless
  }

  public SessionManager() {
    sessions = Collections.synchronizedMap(new HashMap(255));
    lastSessionId = 1;
    listeners = new OrderedMultiMap();
    pinnedSessions = Collections.synchronizedSet(new HashSet());
    instance = this;
  }

  public final SessionPacket createSession(MessageSink sink, QueryOptions options)
    throws ConfigurationException2 {
    byte sessionID;
    synchronized (sessions) {
      sessionID = nextSessionId();
      // Reserves the id with a null value under the lock, so a concurrent call cannot take the
      // same id while the packet is built outside the lock.
      sessions.put(new Integer(sessionID), null);
    }
    SessionPacket session = new SessionPacket(this, sink, sessionID, options.getType(), options.limit, options.offset);
    assert session.sessionNumber.equals(new Integer(sessionID));
    synchronized (sessions) {
      // Replaces the null reservation with the real packet under the same key.
      sessions.put(session.sessionNumber, session);
      if (options.ordered) {
        pinnedSessions.add(session.sessionNumber);
      }
    }
    if (options.ordered) {
      // Listeners are called outside the lock.
      notifyPinnedState();
    }
    if (notifier != null) notifier.recordEvent(session);
    return session;
  }

  public final void removeSession(SessionPacket session) {
    boolean discarded;
    synchronized (sessions) {
      sessions.remove(session.sessionNumber);
      // remove returns true only if the id was pinned, so listeners hear about it only when the
      // pinned set actually changed.
      discarded = pinnedSessions.remove(session.sessionNumber);
    }
    if (discarded) {
      notifyPinnedState();
    }
    if (notifier != null) notifier.forwardEvent(session);
  }

  /**
   * Ends every open session with the given status (0x47, session terminated, when the connection
   * closes), so callers waiting for replies are released.
   */
  public final void failSessions(int status) {
    Object[] open;
    synchronized (sessions) {
      // Snapshot taken under the lock, so removeSession can change the map during the loop below.
      // Null entries are ids reserved by a createSession still in progress, and they are skipped.
      open = sessions.values().toArray();
    }
    for (int i = 0; i < open.length; i++) {
      SessionPacket session = (SessionPacket) open[i];
      if (session != null) {
        removeSession(session);
        // The session leaves the map before it is failed, so code that reacts to the failure no
        // longer finds it.
        session.fail(status);
      }
    }
  }

  public final boolean hasSession(Object sessionNumber) {
    return sessions.containsKey(sessionNumber);
  }

  /**
   * True while a session that ends on its own is open: a one-shot request or a walk that has not
   * had its last reply. Periodic reports (a continuous get with an interval in its offset) do not
   * count; they end when the connection closes.
   */
  public final boolean hasOpenSessions() {
    synchronized (sessions) {
      for (Iterator i = sessions.values().iterator(); i.hasNext();) {
        SessionPacket session = (SessionPacket) i.next();
        // A reserved id with no packet yet counts as open. Example: a QUERY session with a
        // non-zero mode and an offset of 5 is not counted, while the same session with offset 0
        // is.
        if (session == null || session.mode == 0 || session.type != Protocol.QUERY.code || session.offset <= 0)
          return true;
      }
      return false;
    }
  }

  public final SessionPacket getSession(Object sessionNumber) {
    return (SessionPacket) sessions.get(sessionNumber);
  }

  // Ids are non-zero bytes; 0 is skipped on wrap-around
  private byte nextSessionId() throws ConfigurationException2 {
    // 255 tries visit every non-zero byte once. Example: after 127 the next try is -128, and after
    // -1 the increment gives 0, which is skipped to 1. The exception is thrown only when every one
    // of them is in use.
    for (int i = 0; i < 255; ++i) {
      if (++lastSessionId == 0)
        lastSessionId++;
      if (!isSessionIdInUse(lastSessionId))
        return lastSessionId;
    }
    throw new ConfigurationException2("Can't create a unique session id. Too many sessions exist?");
  }

  private boolean isSessionIdInUse(int i) {
    // The byte is widened to int, so ids above 127 are stored and looked up as negative Integers,
    // the same keys createSession puts.
    return hasSession(new Integer(i));
  }

  public final void addListener(PinnedStateListener listener) {
    listeners.add(listener);
  }

  public final boolean hasNoPinnedSessions() {
    return pinnedSessions.isEmpty();
  }

  private void notifyPinnedState() {
    ElementVisitor action = new ElementVisitor() {
      public final void visit(Object element) {
        PinnedStateListener listener = (PinnedStateListener) element;
        // hasNoPinnedSessions is read as each listener is visited, so listeners get true when no
        // ordered session remains.
        listener.pinnedStateChanged(hasNoPinnedSessions());
      }
    };
    listeners.forEachEntry(action);
  }

  public static void closeAllSessions() {
    // Must run on the event dispatch thread. Once the monitor exists, createSession and
    // removeSession report to it from then on.
    assert EventQueue.isDispatchThread();
    if (notifier == null) notifier = new SessionMonitor();
    List open = new ArrayList();
    synchronized (instance.sessions) {
      for (Iterator i = instance.sessions.values().iterator(); i.hasNext();) {
        Object session = i.next();
        if (session != null) open.add(session);
      }
    }
    notifier.loadSessions(open);
  }
}
