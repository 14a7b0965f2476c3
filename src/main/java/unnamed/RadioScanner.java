/*
 * Keeps a radio data session open while activity is wanted, and retries every five seconds after
 * failures or state events. resume records the wish and connects; pause drops the wish, stops the
 * retry timer and disconnects. connect takes the PowerSource connection, registers as its
 * listener, and sends a request that feeds a fresh MessageSink to the serial handler. Incoming
 * index-0 events either dispatch the buffer or pass its values to the serial handler, and any
 * other index forces a retry. Shared fields are copied under the object's lock and then used
 * outside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class RadioScanner 
    extends ScreenHandler 
    implements ValueListener3 {

    // Instance fields
    private SessionPacket radioLink;
    private MessageSink dataBuffer;
    private TerminalConnection session2;
    private ValueEventHandler dataHandler;
    private MessageHandler serial;
    /**
     * Offset passed to QueryOptions.fromOffset when a session starts outside debug mode; it takes
     * effect only on the next connect.
     */
    private int timeout;
    /**
     * Set by resume and cleared by pause; reconnectIfPaused reconnects only while it is true, so a
     * pending retry after pause does nothing.
     */
    private boolean wantActive;
    private Timer retryTimer;
    public boolean debugMode;
    /**
     * When true, a non-debug session is requested with Protocol.SECONDARY instead of PRIMARY.
     */
    private boolean paused;

    // Constructor
    public RadioScanner(
        MessageHandler serial,
        Handler2 handler,
        Bus bus,
        NodeSource source) {
        super(bus, source, handler);
        this.radioLink = null;
        this.dataBuffer = null;
        this.session2 = null;
        this.dataHandler = new ValueEventHandler() {
            public final void onEvent(ValueEvent i) {
                // Index 0 carries data: a ready buffer goes to dispatch as a whole, otherwise its
                // raw values are passed to the serial handler.
                if (i.index == 0) {
                    MessageSink buffer;
                    synchronized (this) {
                        buffer = i.getSourceState();
                    }
                    if (buffer.isReady()) {
                        RadioScanner.this.dispatch(buffer);
                    } else {
                        Object[] data = buffer.getValues();
                        RadioScanner.getSerial(RadioScanner.this)
                            .handleValues(data);
                    }
                } else {
                    System.out.println(this + 
                        ": corrupted data is coming from the radio.");
                    // Any other index is reported on standard output and treated like a failure:
                    // the link is closed and a retry is scheduled.
                    RadioScanner.this.retryLater();
                }
            }
        };
        this.serial = null;
        this.timeout = 0;
        this.wantActive = false;
        this.retryTimer = null;
        this.debugMode = false;
        this.paused = false;

        Checks.requireNonNull(serial, handler);
        this.serial = serial;
        // A Swing Timer firing after 5000 ms; each firing goes through reconnect, which stops the
        // timer first, so each retryLater leads to at most one reconnect attempt.
        this.retryTimer = new Timer(5000, 
            new ActionListener() {
                public final void actionPerformed(ActionEvent e) {
                    reconnect(RadioScanner.this);
                }
            });
    }

    // Public methods
    public final void resume() {
        synchronized (this) {
            this.wantActive = true;
        }
        this.connect();
    }

    public final void pause() {
        synchronized (this) {
            this.wantActive = false;
            this.retryTimer.stop();
        }
        this.disconnect();
    }

    // Helper methods
    private void connect() {
        TerminalConnection session = 
            PowerSource.getInstance().getConnection();
        synchronized (this) {
            this.session2 = session;
        }
        if (session != null) {
            // Removing before adding keeps this object registered only once when connect runs
            // again on the same connection.
            session.removeListener(this);
            session.addListener(this);
            this.startSession();
            synchronized (this) {
            }
        } else {
            this.retryLater();
        }
    }

    private void startSession() {
        MessageSink buffer;
        ValueEventHandler valueListener;
        TerminalConnection session;
        synchronized (this) {
            // Each session gets a new buffer, handed to the serial handler before the request
            // starts so that it already knows the buffer when data arrives.
            this.dataBuffer = new MessageSink();
            this.serial.handle(this.dataBuffer);
            buffer = this.dataBuffer;
        }
        try {
            synchronized (this) {
                valueListener = this.dataHandler;
                session = this.session2;
            }
            SessionPacket sessionPacket;
            // In debug mode the request always uses PRIMARY and ignores timeout and paused.
            if (this.debugMode) {
                sessionPacket = session.sendRequest(
                    valueListener,
                    null,
                    buffer,
                    QueryOptions.of(Protocol.PRIMARY));
            } else {
                sessionPacket = session.sendRequest(
                    valueListener,
                    null,
                    buffer,
                    QueryOptions.fromOffset(this.paused 
                        ? Protocol.SECONDARY 
                        : Protocol.PRIMARY, this.timeout));
            }
            synchronized (this) {
                this.radioLink = sessionPacket;
            }
        } catch (Exception ex) {
            // Any failure while sending the request closes the link and schedules another try five
            // seconds later.
            this.retryLater();
        }
    }

    private void disconnect() {
        boolean currentLinkNotNull;
        synchronized (this) {
            currentLinkNotNull = this.radioLink != null;
        }
        // Nothing is closed unless a request has produced a link; exceptions while closing are
        // swallowed, so retryLater always goes on to start the timer.
        if (currentLinkNotNull) {
            try {
                TerminalConnection session2;
                SessionPacket radioLink;
                synchronized (this) {
                    session2 = this.session2;
                    radioLink = this.radioLink;
                }
                if (session2 != null) {
                    TerminalConnection.closeResponse(radioLink);
                    session2.removeListener(this);
                }
            } catch (Exception ex) {
            }
        }
    }

    public final void retryLater() {
        this.disconnect();
        synchronized (this) {
            this.retryTimer.start();
        }
    }

    private void reconnectIfPaused() {
        boolean wantActive;
        synchronized (this) {
            this.retryTimer.stop();
            wantActive = this.wantActive;
        }
        if (wantActive) {
            this.connect();
        }
    }

    /**
     * Synchronized so that the value does not change while startSession is reading it.
     */
    public final synchronized void setTimeout(int timeout) {
        Checks.checkArgument(timeout >= 0);
        this.timeout = timeout;
    }

    /**
     * Any state event from the connection is handled by closing the link and retrying later.
     */
    public final void onEvent(StateEvent j) {
        Checks.requireNonNull(j);
        this.retryLater();
    }

    // Static methods
    public static void reconnect(RadioScanner radioScanner) {
        radioScanner.reconnectIfPaused();
    }

    public static MessageHandler getSerial(RadioScanner radioScanner) {
        return radioScanner.serial;
    }
}
