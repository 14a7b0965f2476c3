package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The link between a model's values and the terminal connection: the value providers it hands
 * out send through the connection manager, the write runners it makes write through them, and
 * the read controllers registered with it may read while they are registered. close lets go of
 * all of it: the controllers stop reading and the requests still under way are cancelled.
 */
public class Transport implements TaskFactory
{
    private final PowerSource connection;
    /** The registered read controllers, in registration order. */
    private final Set controllers = new LinkedHashSet();
    /** The requests sent through this transport that may still get replies. */
    private final Set openRequests = new LinkedHashSet();
    /** Continuous requests whose last reply came before send had kept them. */
    private final Set endedEarly = new LinkedHashSet();
    private boolean closed;

    public Transport(PowerSource connection)
    {
        Checks.requireNonNull(connection);
        this.connection = connection;
    }

    /**
     * A provider that sends through the connection manager (opening the connection if needed).
     * A continuous request is kept, so close can cancel it, until its last reply comes or its
     * session fails; after close nothing is sent and submit returns null.
     */
    public ValueProvider createContext()
    {
        return new ValueProvider()
        {
            public SessionPacket submit(final ValueEventListener listener, MessageSink message, QueryOptions options)
            {
                return send(listener, message, options);
            }
        };
    }

    private SessionPacket send(final ValueEventListener listener, MessageSink message, final QueryOptions options)
    {
        synchronized (this)
        {
            if (closed)
                return null;
        }
        SessionPacket packet = connection.submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                SessionPacket ended = (SessionPacket) event.getSource();
                if (options.limit != 1 && (event.index != 0 || event.last))
                    forget(ended);
                listener.onEvent(event);
            }
        }, message, options);
        // A one-shot request is done with its one reply; a continuous one stays open until its
        // last reply.
        if (packet != null && options.limit != 1)
        {
            boolean cancel = false;
            synchronized (this)
            {
                if (!endedEarly.remove(packet))
                {
                    if (closed)
                        cancel = true;
                    else
                        openRequests.add(packet);
                }
            }
            if (cancel)
                packet.cancel();
        }
        return packet;
    }

    private synchronized void forget(SessionPacket packet)
    {
        if (!openRequests.remove(packet))
            endedEarly.add(packet);
    }

    /** A runner writing through a provider of this transport; onComplete runs when all are done. */
    public TaskRunner2 createRunner(Refreshable2 onComplete)
    {
        return new TaskRunner2(createContext(), onComplete);
    }

    /** The runner that writes the changes of a send (the same as createRunner). */
    public TaskRunner2 createTransaction(Refreshable2 target)
    {
        return createRunner(target);
    }

    /** Lets the controller read: it is told it is ready, unless it is registered already or closed. */
    public void register(DeferredValueController controller)
    {
        synchronized (this)
        {
            if (closed || !controllers.add(controller))
                return;
        }
        controller.setReady(true);
    }

    /** Stops the controller reading: it is told it is not ready any more. */
    public void unregister(DeferredValueController controller)
    {
        synchronized (this)
        {
            if (!controllers.remove(controller))
                return;
        }
        controller.setReady(false);
    }

    /** Unregisters every controller and cancels the requests still under way. */
    public void close()
    {
        List stopped;
        List requests;
        synchronized (this)
        {
            closed = true;
            stopped = new ArrayList(controllers);
            requests = new ArrayList(openRequests);
            controllers.clear();
            openRequests.clear();
        }
        for (Iterator i = stopped.iterator(); i.hasNext();)
            ((DeferredValueController) i.next()).setReady(false);
        for (Iterator i = requests.iterator(); i.hasNext();)
            ((SessionPacket) i.next()).cancel();
    }
}
