package unnamed;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection manager: the one terminal connection of this run. It knows the terminal chosen
 * (the direction), opens and logs on to it on demand, hands the logged-on connection to whoever
 * sends requests, and forgets it when it breaks or is shut down. A connection that breaks is
 * opened again, once a second until it succeeds, so that the requests waiting for a connection
 * (RetryingConnection, RadioConnection...) go on; shutting down or choosing another terminal
 * stops that.
 * <p>
 * The terminal's TCP port is DEFAULT_PORT unless the system property portal.terminal.port
 * gives another.
 */
public class PowerSource implements ConnectionControl, ValueProvider
{
    /** The terminal's protocol port unless PORT_PROPERTY says otherwise. */
    public static final int DEFAULT_PORT = 26000;
    public static final String PORT_PROPERTY = "portal.terminal.port";

    private static final PowerSource instance = new PowerSource();

    /** The terminal to connect to; null until one is chosen. */
    public Direction direction;
    private volatile TerminalConnection connection;
    /** Counts the shutdowns and changes of terminal; a reconnection stops when it changes. */
    private volatile int generation;
    /** Told of the state events of every connection opened. */
    private final List listeners = new CopyOnWriteArrayList();

    protected PowerSource()
    {
    }

    public static PowerSource getInstance()
    {
        return instance;
    }

    /** The terminal TCP port: the system property when it is set, else DEFAULT_PORT. */
    public static int getPort()
    {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
    }

    /**
     * Chooses the terminal; null lets the terminal go, so that nothing connects until one is
     * chosen again. The next request goes to the new terminal; the connection to the old one is
     * shut down once the requests still open on it that end on their own (one-shot ones and walks)
     * have had their replies, and its periodic reports end with it. The listeners given to
     * addListener are no longer told of the old connection's state: they follow the one in use.
     */
    public void setTarget(Direction target)
    {
        TerminalConnection old = null;
        synchronized (this)
        {
            if (direction != null && direction.equals(target))
                return;
            direction = target;
            old = connection;
            connection = null;
            generation++;
        }
        if (old != null)
            closeWhenIdle(old);
    }

    /**
     * Shuts the connection down once no request that ends on its own is open on it, on a thread
     * of its own.
     */
    private void closeWhenIdle(final TerminalConnection old)
    {
        for (int i = 0; i < listeners.size(); i++)
            old.removeListener((ValueListener3) listeners.get(i));
        Thread close = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    while (old.hasOpenSessions())
                        Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    // shut down at once
                }
                old.disconnect();
            }
        }, "Close");
        close.setDaemon(true);
        close.start();
    }

    public void setDirection(Direction target)
    {
        setTarget(target);
    }

    /** The logged-on connection, or null when there is none; does not wait for a connect. */
    public TerminalConnection getConnection()
    {
        return connection;
    }

    /** The connection requests are sent on; the same as getConnection. */
    public TerminalConnection getDataService()
    {
        return getConnection();
    }

    /**
     * Opens a connection to the chosen terminal and logs on, unless one is open already. The
     * connection is forgotten as soon as it reports that it failed or was lost.
     *
     * @param callback hooks for the attempt; may be null
     * @throws ConnectionFailedException when no terminal is chosen, it cannot be reached, or it
     *         refuses the logon
     */
    public synchronized TerminalConnection connect(ConnectionCallback callback) throws ConnectionFailedException
    {
        if (connection != null)
            return connection;
        if (direction == null)
            throw new ConnectionFailedException("No terminal chosen");
        final TerminalConnection opened = new TerminalConnection(direction.getAddress(), getPort());
        for (int i = 0; i < listeners.size(); i++)
            opened.addListener((ValueListener3) listeners.get(i));
        opened.addListener(new ValueListener3()
        {
            public void onEvent(StateEvent event)
            {
                ConnectionError state = event.state;
                if (state != ConnectionError.LOGGED_ON && state != ConnectionError.LOGGED_OFF
                    && state != ConnectionError.REQUEST_FAILED)
                    forget(opened);
            }
        });
        opened.connect();
        if (opened.state != ConnectionError.LOGGED_ON)
            throw new ConnectionFailedException("Connection lost");
        connection = opened;
        return opened;
    }

    /**
     * Sends the message on the connection, opening one first if needed; the listener is told of
     * each reply, on the event thread. When no connection can be opened, the request ends as requests do when their
     * connection closes: the listener is told, on the event thread, of an empty reply with status
     * 0x47 (session terminated), and the packet returned stands for that ended request.
     */
    public SessionPacket submit(final ValueEventListener listener, MessageSink message, QueryOptions options)
    {
        final TerminalConnection conn;
        try
        {
            conn = connect(null);
        }
        catch (ConnectionFailedException e)
        {
            final SessionPacket failed = new SessionPacket(null, message, (byte) 0, options.getType(), options.limit, options.offset);
            failed.fail(MessageRunner.SESSION_TERMINATED);
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    listener.onEvent(new ValueEvent(failed, MessageRunner.SESSION_TERMINATED));
                }
            });
            return failed;
        }
        return conn.sendRequest(new ResponseCallback()
        {
            public void onResponse(final ValueEvent event)
            {
                // Replies come on the connection's reader thread; the models that take them feed
                // Swing views, so the listener is told on the event thread, as of a failure.
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        listener.onEvent(event);
                    }
                });
            }
        }, null, message, options);
    }

    /**
     * Not synchronized: the reader thread calls it while connect may hold the lock. A connection
     * still in use when it broke is opened again.
     */
    private void forget(TerminalConnection lost)
    {
        if (connection == lost)
        {
            connection = null;
            reconnect();
        }
    }

    /** Opens the connection again once a second, until it is open or the terminal is let go. */
    private void reconnect()
    {
        final int started = generation;
        Thread retry = new Thread(new Runnable()
        {
            public void run()
            {
                while (true)
                {
                    try
                    {
                        Thread.sleep(1000);
                        synchronized (PowerSource.this)
                        {
                            if (generation != started || connection != null)
                                return;
                            connect(null);
                            return;
                        }
                    }
                    catch (ConnectionFailedException e)
                    {
                        // the terminal is not back yet
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
            }
        }, "Reconnect");
        retry.setDaemon(true);
        retry.start();
    }

    /**
     * The listener is told of the state events (logged on, lost, logged off...) of each
     * connection opened from now on, the ones opened again after a loss among them.
     */
    public void addListener(ValueListener3 listener)
    {
        listeners.add(listener);
    }

    public void removeListener(ValueListener3 listener)
    {
        listeners.remove(listener);
    }

    /**
     * Logs off and closes the connection, if any; the next request opens a new one to the same
     * terminal.
     */
    public void shutdown()
    {
        TerminalConnection old;
        synchronized (this)
        {
            old = connection;
            connection = null;
            generation++;
        }
        if (old != null)
            old.disconnect();
    }

    public void release()
    {
        shutdown();
    }
}
