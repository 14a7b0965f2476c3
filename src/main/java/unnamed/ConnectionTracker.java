package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Tracks a series of connections.
 */
public class ConnectionTracker {

    // Transport instance
    private final Transport connector;

    // Set of active connections
    private final Set activeConnections = new HashSet();

    // Callbacks notified when the active set changes
    private final Set listeners = new HashSet();

    // Transaction for connections
    private TaskRunner2 transaction;

    // Map of connection handlers to their targets
    private Map handlers = new HashMap();

    /**
     * Constructor.
     * 
     * @param connector Connector instance.
     */
    public ConnectionTracker(final Transport connector) {
        this.connector = connector;
    }

    /**
     * Swap the handler for a certain connection.
     * 
     * @param connection Connection handler to swap.
     */
    public final void swapHandler(final ConnectionHandler connection) {
        // Precondition: the connection was added through addConnection. The assert checks this
        // only with assertions enabled.
        assert handlers.containsKey(connection);
        final DeferredValueController oldDatum = (DeferredValueController) handlers.get(connection);
        final DeferredValueController newDatum = connection.getTarget();
        // The old target is unregistered before the new one is registered and activated.
        connector.unregister(oldDatum);
        connector.register(newDatum);
        handlers.put(connection, newDatum);
        newDatum.activate();
    }

    /**
     * Add a new connection handler to the set.
     * 
     * @param connection Connection handler.
     */
    public final void addConnection(final ConnectionHandler connection) {
        // Keyed by handler, valued with its target at add time. Only handlers that are visible now
        // enter the active set.
        handlers.put(connection, connection.getTarget());
        connector.register(connection.getTarget());
        if (connection.isVisible()) {
            activeConnections.add(connection);
        }
        // Each change re-checks the handler's visibility and then notifies every listener.
        connection.setHandler(new Callback() {
            public void run() {
                updateActive(connection);
            }
        });
    }

    /**
     * Start all connections.
     */
    public final void activateAll() {
        // Every added handler is started, visible or not.
        final Iterator keyItr = handlers.keySet().iterator();
        while (keyItr.hasNext()) {
            final ConnectionHandler cph = (ConnectionHandler) keyItr.next();
            cph.start();
            cph.getTarget().activate();
        }
    }

    /**
     * Check if there are connections in the set.
     * 
     * @return True if there are connections in the set, false if not.
     */
    public final boolean hasActive() {
        // True when at least one handler is currently visible.
        if (!activeConnections.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Add a new connection handler callback to the set.
     * 
     * @param callback New callback.
     */
    public final void addListener(final Callback callback) {
        // A HashSet, so adding an equal callback twice keeps one entry and notifies it once.
        listeners.add(callback);
    }

    /**
     * Stop the active transaction.
     */
    public final void stopTransaction() {
        // Does nothing before the first start that created a transaction.
        if (transaction == null) {
            return;
        }
        transaction.stop();
    }

    /**
     * Check if any active connection is ready.
     * 
     * @return True if there is some ready active connection handler, false otherwise.
     */
    public final boolean anyConnected() {
        // Only visible handlers are checked; hidden ones never count as connected.
        final Iterator itr = activeConnections.iterator();
        while (itr.hasNext()) {
            final ConnectionHandler connection = (ConnectionHandler) itr.next();
            if (connection.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Update the set and notify the callbacks.
     * 
     * @param connection Connection whose state changed.
     */
    private void updateActive(final ConnectionHandler connection) {
        if (connection.isVisible()) {
            activeConnections.add(connection);
        } else {
            // Add and remove are idempotent, and listeners are notified even when the set did not
            // change.
            activeConnections.remove(connection);
        }
        final Iterator itr = listeners.iterator();
        while (itr.hasNext()) {
            final Callback nm = (Callback) itr.next();
            nm.run();
        }
    }

    /**
     * Start connection transaction.
     * 
     * @param target Target for the connection.
     */
    public final void start(final Refreshable2 target) {
        // With no visible handlers the target is refreshed directly. No transaction is created, so
        // the field keeps any earlier one.
        if (!hasActive()) {
            target.refresh();
            return;
        }
        transaction = connector.createTransaction(target);
        final Iterator itr = activeConnections.iterator();
        while (itr.hasNext()) {
            final ConnectionHandler connection = (ConnectionHandler) itr.next();
            // Every visible handler gets the new transaction as its listener before it runs.
            connection.setListener(transaction);
        }
        transaction.run();
    }
}
