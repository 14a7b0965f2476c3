/*
 * Runs one TCP session with a terminal. connect opens the socket while a RouteBroadcaster runs,
 * starts a reader thread, sends a logon frame and waits up to 90 s for its reply. disconnect sends
 * a logoff frame without waiting, closes the socket and drops all listeners. Requests get sessions
 * from the SessionManager, which also fails them all when the socket closes. Every state change is
 * stored in state and sent to a copy of the listener list.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TerminalConnection {
	
	public static final NamedItem2 logItem = new NamedItem2(10000, "log on/off", -1);
	
	private final SessionManager eventBus = new SessionManager();
	
	private Socket socket = null;
	public final InetAddress ipAddress;
    private final int port;
    /**
     * Marked volatile so the reader thread's updates are seen by other threads; every
     * fireStateChanged writes it.
     */
    public volatile ConnectionError state = ConnectionError.LOGGED_OFF;
    private OutputStream outputStream;
    private IncomingConnectionHandler reader;
	private final List listeners = new ArrayList();
    /**
     * Counts every sendRequest call, including those that fail.
     */
    public int requestCount;	
	
    public TerminalConnection(final InetAddress terminalAddr, final int port) {
        this.ipAddress = terminalAddr;
        this.port = port; 
    }
    
    public final void connect() throws ConnectionFailedException {
		
		try {
			RouteBroadcaster s = new RouteBroadcaster(ipAddress);
			try {
				s.start();
				openSocket();
			} finally {
				// The broadcaster runs only while the socket opens, and it is stopped even when
				// opening throws.
				s.stop();
			}
			this.fireStateChanged(ConnectionError.LOGGED_OFF);
			

            final MessageSink request = new MessageSink();
            final CircuitDetails frame = new CircuitDetails(ContextSpec.DEFAULT, logItem, new ObjectInstance());
            frame.value = 111111;
            request.add(frame);
            
            final MessageSink response = sendRequestAndWait(request, QueryOptions.fromCode(Protocol.SESSION_CONTROL), 90000);

            // A timeout returns null, and reading status then throws, so it is reported as
            // CONNECT_FAILED like any other exception.
            if (response.status == 0) {
            	// Connected successfully
            	this.fireStateChanged(ConnectionError.LOGGED_ON);
                return;
            }
            if (response.status == MessageRunner.SESSION_TERMINATED) {
                // The connection closed while the logon waited: a failure, not a refusal.
                throw new IOException("Connection closed during logon");
            }

        } catch (final Exception e) {
            // Fire an event
        	this.fireStateChanged(ConnectionError.CONNECT_FAILED);
        	// reader is set only once openSocket got that far, and closeSocket needs it.
        	if (reader != null) closeSocket();
            throw new ConnectionFailedException();
        }
        
        // Any other non-zero status lands here: the connected hosts are fetched before
        // disconnecting and listed in the message.
        final ConnectedHosts hosts = new ConnectedHosts(this);
        final String hostStr = hosts.getHosts();
        disconnect();
        throw new ConnectionFailedException("Too many connections", "The maximum number of connections to the terminal has been exceeded.\nTry closing other connections to the terminal.\n\n"+
													"The terminal is currently connected to the following hosts:"+ hostStr + "\n");

    }

	public final void disconnect() {
		// Only a connected socket gets the logoff. The listeners are cleared either way, so later
		// events reach nobody until new ones are added.
		if (isSocketConnected()) {
            final MessageSink request = new MessageSink();
            final CircuitDetails frame = new CircuitDetails(ContextSpec.DEFAULT, logItem, new ObjectInstance());
            frame.value = 222222;
            request.add(frame);
            
            try {
    
                this.sendRequest(new ResponseCallback() {
                    public void onResponse(ValueEvent i) {
                        /* Ignore the response. We're closing the socket anyway. */
                    }
                },
                null,
				request, QueryOptions.fromCode(Protocol.SESSION_CONTROL));
            } catch (final Exception e) {
            	// A failed logoff is reported, but the socket is still closed.
            	this.fireStateChanged(ConnectionError.IO_ERROR);
            }

            closeSocket();
            this.fireStateChanged(ConnectionError.DISCONNECTED);
        }
        clearListeners();
	}

    private boolean isSocketConnected() {
        // closeSocket nulls socket, so this is false after a close.
        return (this.socket!=null && this.socket.isConnected());
    }

	private void openSocket() throws IOException {
		socket = new Socket(ipAddress, port);
        // Nagle's algorithm stays on, and a read blocked for 90 s throws SocketTimeoutException.
        socket.setTcpNoDelay(false);
        socket.setSoTimeout(90000);        

		final ResettableInputStream in = new ResettableInputStream(new BufferedInputStream(socket.getInputStream()));
		outputStream = new BufferedOutputStream(socket.getOutputStream(), 1024);

		reader = new IncomingConnectionHandler(in, eventBus);
		reader.addListener(new ValueListener3() {
			public void onEvent(final StateEvent evt) {
				// Any state the reader reports is forwarded and then ends the connection, on the
				// reader's thread.
				fireStateChanged(evt.state);
				disconnect();
			}
		});
		reader.start();
    }

	private void closeSocket() {
		reader.stop();
		// Nobody waits for a reply that cannot come.
		eventBus.failSessions(MessageRunner.SESSION_TERMINATED);
		final Socket s = socket;
		// The field is cleared before closing, so a sendRequest started later sees no socket and
		// fails its session at once.
		socket = null;
        try {
            try {
                if (!s.isOutputShutdown()) {
                    s.shutdownOutput();
                }
                // Waits 500 ms between shutting output and closing; errors and interrupts here are
                // ignored.
                Thread.sleep(500);
            } finally {
                try {
                    outputStream.close();
                } finally {
                    s.close();
                }
            }
        } catch (final IOException e) {
        	// Ignore
        } catch (InterruptedException e) {
        	// Ignore
		} catch (NullPointerException e) {
			// Ignore
		}
    }

    /**
     * Writes to the socket's raw stream, not the buffered outputStream. When no session can be
     * created, or the connection has already closed, the callback is told of a reply with status
     * 0x47, as when the connection closes.
     * sentListener stays registered afterwards.
     */
    public final SessionPacket sendRequest(final ResponseCallback callback, final ValueListener3 sentListener,
			final MessageSink request, final QueryOptions options) {
		requestCount++;
		
		addListener(sentListener);
		SessionPacket session = null;
		// A local copy, so closeSocket clearing the field mid-call does not change the socket
		// used.
		final Socket s = socket;
		try {
			if (s == null) {
				throw new IOException("Socket closed");
			}
			session = createSession(request, options);
			session.send(callback, s.getOutputStream());
		} catch (final ConfigurationException2 e) {
			this.fireStateChanged(ConnectionError.REQUEST_FAILED);
			// No session id is free: the request ends as one whose connection closed.
			session = failed(callback, request, options);
		} catch (final IOException e) {
			this.fireStateChanged(ConnectionError.IO_ERROR);
			// The connection has already closed: the request ends as those open then did.
			if (s == null)
				session = failed(callback, request, options);
		}
		// After a write failure on a live socket, the session already created is returned and no
		// reply is queued.
		return session;
	}

	/**
	 * Ends a request that got no session with status 0x47, as when the connection closes: the
	 * callback is told (on the event thread, one at a time with the other sessions' replies), so
	 * that no one waits for it.
	 */
	private static SessionPacket failed(final ResponseCallback callback, final MessageSink request, final QueryOptions options) {
		// The packet has no connection and id 0. It is failed before the callback is queued, so
		// the returned object already carries the status.
		final SessionPacket failed = new SessionPacket(null, request, (byte) 0, options.getType(), options.limit, options.offset);
		failed.fail(MessageRunner.SESSION_TERMINATED);
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				SessionPacket.tell(callback, new ValueEvent(failed, MessageRunner.SESSION_TERMINATED));
			}
		});
		return failed;
	}
	
	public final MessageSink sendRequestAndWait(final MessageSink request, final QueryOptions options, final int timeout) {
		final class Waiter implements ResponseCallback {
			MessageSink response;

			public synchronized void onResponse(final ValueEvent evt) {
				this.response = evt.getSourceState();
				notifyAll();
			}
		}
		final Waiter listener = new Waiter();

        // The monitor is taken before sending, so a reply that arrives at once waits in onResponse
        // until wait releases the monitor, and its notifyAll is not lost.
        synchronized (listener) {
 
            sendRequest(listener, null, request, options);
            final long deadline = System.currentTimeMillis() + timeout;
            try {
				// left is recomputed after each wake-up, so early wake-ups keep waiting; for
				// example, timeout 90000 waits at most about 90 s. Null means no reply came in
				// time or the wait was interrupted.
				for (long left = timeout; listener.response == null && left > 0; left = deadline - System.currentTimeMillis()) {
					listener.wait(left);
				}
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
        }
        
        return listener.response;
	}
	
	public static void closeResponse(final SessionPacket response) throws IOException, ConfigurationException2 {
		if (response != null) {
			response.cancel();
		}
	}

	public final InetAddress getLocalAddress() {
		// Needs an open socket; after closeSocket the field is null.
		return socket.getLocalAddress();
	}

    private SessionPacket createSession(final MessageSink request, final QueryOptions options) throws ConfigurationException2 {

        return eventBus.createSession(request, options);
    }
	
	public final void addHandler(final PacketHandler rhl) {
		eventBus.addListener(rhl);
	}

	public final void addListener(final ValueListener3 newListener) {
		if (newListener != null) {
			final Object o = newListener;
			// Null listeners and listeners already present (by equals) are ignored.
			if (listeners.contains(o)) {
				return;
			}
			listeners.add(o);
		}
	}
	
	public final void removeListener(final ValueListener3 newListener) {
		listeners.remove(newListener);
	}
	
	public final void fireStateChanged(final ConnectionError s) {
		this.state = s;
		final StateEvent evt = new StateEvent(this, s);
		// Dispatches over a copy, so a listener may add or remove listeners while the event is
		// sent, as disconnect does.
		final List lstnrs = new ArrayList(listeners);
		for (Iterator iter = lstnrs.iterator(); iter.hasNext(); ) {
			final ValueListener3 valueListener = (ValueListener3)iter.next();
			valueListener.onEvent(evt);
		}
	}
	
	private void clearListeners() {
		listeners.clear();
	}
	
	public final String toString() {
		return super.toString()+" - ipAddress = "+ipAddress;
	}
	
	/**
	 * True while a request sent on the connection that ends on its own (not a periodic report)
	 * has not had its last reply.
	 */
	public final boolean hasOpenSessions() {
		return eventBus.hasOpenSessions();
	}

	public final int getReceivedCount() {
		return reader.packetCount;
	}

	public final boolean isConnected() {
        // Answers from the session manager's pinned sessions, not from the socket.
        return eventBus.hasNoPinnedSessions();
    }

}
