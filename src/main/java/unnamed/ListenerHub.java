/*
 * Runs a list of call handlers over outgoing and incoming messages, and keeps the latest state per
 * field key for the listeners registered on that key. dispatch lets each handler add its calls to
 * a message sink. handleAll gives every handler the full reply array, stores the state each
 * returns, and reports whether any state changed. Notification is posted to the Swing event
 * thread, so listeners run after handleAll returns and see whatever state is stored for the key at
 * that moment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

public class ListenerHub
{
    private final Map listenersByKey = new HashMap();
    private final Map statesByKey = new HashMap();
    private final List handlers = new ArrayList();

    public final void addHandler(CallHandler callHandler)
    {
        this.handlers.add(callHandler);
    }

    public final void dispatch(MessageSink messageSink, ContextSpec contextSpec)
    {
        for (int i = 0; i < this.handlers.size(); i++)
        {
            CallHandler callHandler = getHandler(i);
            callHandler.handleCall(messageSink, contextSpec);
        }
    }

    public final boolean handleAll(Object[] result)
    {
        // Checked only with assertions on: the reply array must hold at least one entry per
        // handler.
        assert result.length >= this.handlers.size();
        boolean updated = false;
        for (int i = 0; i < this.handlers.size(); i++)
        {
            CallHandler callHandler = getHandler(i);
            ControlTimerState possibleNewState = callHandler.dispatch(result);
            // |= does not short-circuit, so every handler runs and its state is stored even after
            // an earlier one reported a change.
            updated |= updateState(possibleNewState);
        }
        return updated;
    }

    private CallHandler getHandler(int i)
    {
        return (CallHandler) this.handlers.get(i);
    }

    public final void addListener(ChangeHandler changeHandler, FieldKind key)
    {
        // Null handlers are ignored, and the per-key set makes adding the same handler twice a
        // no-op.
        if (changeHandler == null) return;
        if (!this.listenersByKey.containsKey(key)) {
            this.listenersByKey.put(key, new HashSet());
        }
        Set listeners = getListeners(key);
        listeners.add(changeHandler);
    }

    private void notifyListeners(FieldKind key)
    {
        Set listenerSet = getListeners(key);
        if (listenerSet == null) return;
        for (Iterator iterator = listenerSet.iterator(); iterator.hasNext(); )
        {
            ChangeHandler listener = (ChangeHandler)iterator.next();
            ControlTimerState state = getState(key);
            listener.handle(state);
        }
    }

    private ControlTimerState getState(FieldKind key)
    {
        if (this.statesByKey.containsKey(key)) {
            return (ControlTimerState)this.statesByKey.get(key);
        }
        // Keys never stored report INVALID, so a first state counts as a change unless it equals
        // INVALID.
        return ControlTimerState.INVALID;
    }

    // Stores the new state and notifies listeners on the event thread; returns whether it changed.
    private boolean updateState(ControlTimerState possibleNewState)
    {
        ControlTimerState currentState = getState(possibleNewState.schedule);
        boolean changed = !possibleNewState.equals(currentState);
        // The state is stored and listeners are notified even when nothing changed; only the
        // return value reflects the change.
        this.statesByKey.put(possibleNewState.schedule, possibleNewState);
        final ControlTimerState state = possibleNewState;
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                ListenerHub.this.notifyListeners(state.schedule);
            }
        });
        return changed;
    }

    private Set getListeners(FieldKind key)
    {
        return (Set) this.listenersByKey.get(key);
    }
}
