/*
 * Polls a Source's attributes and passes each finished set of rows to a registered
 * DeferredValueListener. handle() submits one request per attribute with a StatusForwarder, whose
 * replies reach handleResponse through deliver(). Each normal reply is stored in a TreeMap under
 * the address of its first item. A no-such-instance status hands over the stored rows in key order
 * and, if the source is not ready, starts a one-shot timer that calls the listener's reset() after
 * pollInterval. register() must precede any reply or timer tick.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Timer;

public final class PollingController$1
  implements DeviceTaskHandler
{
  private final Source source;
  private DeferredValueListener callback;
  private SessionPacket packet;
  private final Timer timer;
  private SortedMap pendingValues = new TreeMap();

  /**
   * Reads the desired assertion status of class nl, loading that class by name and caching it in
   * nl.cachedClass; the check in keyOf runs only when assertions are enabled for nl.
   */
  public static final boolean assertionsDisabled = !
    (nl.cachedClass == null ? (nl.cachedClass = nl.loadClass("unnamed.nl"))
    : nl.cachedClass).desiredAssertionStatus();

  public PollingController$1(Source source) {
    this.source = source;

    timer = new Timer(source.pollInterval, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        callback.reset();
      }
    });
    // One-shot, so each finished pass arms at most one reset; the next pass starts it again.
    timer.setRepeats(false);
  }

  public final void register(DeferredValueListener callback) {
    this.callback = callback;
  }

  public final boolean isPending() { return packet != null; }

  public final void reset() {
    if (packet != null) {
      packet.cancel();
    }
    pendingValues.clear();
    packet = null;
  }

  /**
   * Unlike reset(), this forgets the outstanding packet without cancelling it and keeps the
   * gathered rows.
   */
  public final void clearPending() { packet = null; }

  public final boolean isLocked()
  {
    return source.isReady();
  }

  public final synchronized void handle(ValueProvider powerSource) {
    MessageSink messages = new MessageSink();
    for (int i = 0; i < source.attributes.length; i++) {
      messages.add(ObjectRegistry.createRequest(source.attributes[i], 
        Source.defaultScope(), 
        source.scope()));
    }
    packet = powerSource.submit(new StatusForwarder(this), 
      messages, 
      QueryOptions.unlimited(Protocol.DEFAULT));
  }

  private synchronized void handleResponse(MessageSink responses) {
  
        StatusCode status;
        if((status = responses.getStatus()).isError()) {
              
            if(!status.isNoSuchInstance())
            {
                // The partial rows are dropped on any such error; for errors other than a
                // terminated session the outstanding request is also cancelled.
                if(status.isSessionTerminated())
                {
                    packet = null;
                    pendingValues.clear();
                    callback.finish();
                } else
                {
                    pendingValues.clear();
                    callback.finish();
                    if(packet != null)
                        packet.cancel();
                    packet = null;
                }

                return;
            }

            // Reached only for the no-such-instance status; the rows gathered so far are handed
            // over in ascending key order before clearing.
            packet = null;
            callback.accept(new ArrayList(pendingValues.values()));
            pendingValues.clear();
            if(!source.isReady())
                timer.start();
            return;
        }
        // A later reply for the same address replaces the earlier row.
        pendingValues.put(keyOf(responses), 
        valuesOf(responses));
        return;
    }

    private static Object keyOf(MessageSink response)
    {
        Object items[] = response.toArray();
        
        if (!(assertionsDisabled || items.length > 0))
            throw new AssertionError(); 

        return((DataItem) items[0]).address;
    }

    private static Map valuesOf(MessageSink response)
    {
        Object items[] = response.toArray();
        Map values = new HashMap();
        for(int i = 0; i < items.length; i++)
        {
            DataItem item = (DataItem)items[i];
            // Items with the same item key overwrite one another, and the last one is kept.
            values.put(item.item, ObjectRegistry.decode(item, item.item));
        }

        return values;
    }

    // Entry point for the forwarder that delivers query responses to this handler.
    public static void deliver(PollingController$1 handler, MessageSink responses)
    {
        handler.handleResponse(responses);
    }
}
