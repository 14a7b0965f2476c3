/*
 * Collects change events from a group of transports and forwards them to its own listeners, either
 * one at a time or merged into a single event. One inner listener is registered on every added
 * transport. Between begin and end, that listener folds incoming events together with
 * FlagEvent.merge, and end delivers the result once. Outside a batch, each event is passed on at
 * once. clear unsubscribes from all transports but keeps the listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventBatch
{
    private final List items = new ArrayList();
    private final ChangeListener2 listener;
    /**
     * True only between begin and end. Calls must alternate begin, end, which is checked only when
     * assertions are enabled.
     */
    private boolean enabled;
    /**
     * The event merged so far in the current batch. It stays null when nothing arrives, so an
     * empty batch fires nothing.
     */
    private FlagEvent pending;
    private final List listeners = new LinkedList();

    public EventBatch(RadioTransport transport)
    {
        this();
        add(transport);
    }

    public EventBatch(ChangeListener2 listener)
    {
        this();
        this.listeners.add(listener);
    }

    public EventBatch()
    {
        this.listener = new ChangeListener2()
        {
            public final void onChange(FlagEvent event)
            {
                // While batching, events are merged and delivered on end().
                if (EventBatch.this.enabled)
                {
                    if (EventBatch.this.pending == null)
                    {
                        EventBatch.this.pending = event;
                    }
                    else
                    {
                        // The earlier event receives the later one as merge's argument, so merge
                        // sees events in arrival order.
                        EventBatch.this.pending = EventBatch.this.pending.merge(event);
                    }
                }
                else
                {
                    fire(event);
                }
            }
        };
    }

    public final void addListener(ChangeListener2 listener)
    {
        this.listeners.add(listener);
    }

    private void fire(FlagEvent event)
    {
        // Listeners are called in the order they were added; one added twice is called twice.
        for (Iterator iterator = this.listeners.iterator(); iterator.hasNext();)
        {
            ChangeListener2 changeListener = (ChangeListener2)iterator.next();
            changeListener.onChange(event);
        }
    }

    public final void begin()
    {
        assert !this.enabled;
        assert this.pending == null;
        this.enabled = true;
    }

    public final void end()
    {
        assert this.enabled;
        // The flag is cleared before firing, so events raised by listeners during delivery go
        // straight through instead of starting a new batch.
        this.enabled = false;
        if (this.pending != null)
        {
            fire(this.pending);
            // Reset after firing so the next begin finds it null, as its assertion requires.
            this.pending = null;
        }
    }

    public final void add(RadioTransport transport)
    {
        transport.addListener(this.listener);
        this.items.add(transport);
    }

    public final void clear()
    {
        for (Iterator iterator = this.items.iterator(); iterator.hasNext();)
        {
            RadioTransport transport = (RadioTransport)iterator.next();
            // Removes the same inner listener that add registered, detaching this batch from each
            // transport.
            transport.removeListener(this.listener);
        }
        this.items.clear();
    }

    public final RadioTransport[] itemsArray()
    {
        // A new array is built on each call, so changing it does not change the tracked
        // transports.
        RadioTransport[] result = new RadioTransport[this.items.size()];
        result = (RadioTransport[])this.items.toArray(result);
        return result;
    }

    public String toString()
    {
        return this.items.toString();
    }
}
