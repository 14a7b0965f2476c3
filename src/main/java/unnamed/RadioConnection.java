/*
 * Keeps a data request to the radio open while a session runs. startSession marks the session
 * running and connects; connect fetches the current TerminalConnection, registers this object as
 * its listener and sends a RADIO_DATA request into a new MessageSink that is also added to the
 * frame sink. If no connection exists, the request throws, or the connection reports an event,
 * scheduleRetry disconnects and starts a one-second timer whose tick reconnects only if the
 * session is still running. Fields are read and written under this object's monitor, while
 * connection calls run outside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class RadioConnection extends ScreenHandler implements ValueListener3
{
    /**
     * The open request; disconnect checks it to decide whether there is anything to close.
     */
    private SessionPacket subscription;
    private MessageSink currentFrame;
    private TerminalConnection radio;
    private FrameListener dataListener;
    private ListenerRegistry frameSink;
    private boolean running;
    private Timer retryTimer;
    
    public RadioConnection(final Bus bus, final NodeSource nodeSource) {
        super(bus, nodeSource, null);
        this.subscription = null;
        this.currentFrame = null;
        this.radio = null;
        // Index 0 marks a usable frame and ends the session; any other index counts as corrupted
        // data and triggers a retry.
        this.dataListener = new FrameListener() {
            public final void onFrame(final ValueEvent event) {
                if (event.index == 0) {
                    final MessageSink sourceState;
                    // Inside the anonymous class, this refers to the listener, so this block takes
                    // the listener's monitor, not the connection's.
                    synchronized (this) {
                        sourceState = event.getSourceState();
                    }
                    // A complete sink is removed from the frame sink. An incomplete one is
                    // released and the frame sink's listeners are notified. Both paths stop the
                    // session.
                    if (sourceState.isComplete()) {
                        frameSinkOf(RadioConnection.this).removeListener(sourceState);
                        RadioConnection.this.stopSession();
                    }
                    else {
                        sourceState.release();
                        frameSinkOf(RadioConnection.this).fireChanged();
                        RadioConnection.this.stopSession();
                    }
                }
                else {
                    System.out.println(this + ": corrupted data is coming from the radio.");
                    retryLater(RadioConnection.this);
                }
            }
        };
        this.frameSink = null;
        this.running = false;
        this.retryTimer = null;
        // A Swing timer, so ticks run on the event dispatch thread; each tick stops the timer
        // before any reconnect.
        this.retryTimer = new Timer(1000, new ActionListener() {
            public final void actionPerformed(final ActionEvent actionEvent) {
                onTimerTick(RadioConnection.this);
            }
        });
    }
    
    public final void startSession() {
        synchronized (this) {
            this.running = true;
        }
        this.connect();
    }
    
    public final void stopSession() {
        synchronized (this) {
            this.running = false;
            // With running cleared, a tick that still arrives does not reconnect.
            this.retryTimer.stop();
        }
        this.disconnect();
    }
    
    public final void setFrameSink(final ListenerRegistry frameSink) {
        Checks.requireNonNull(frameSink);
        this.frameSink = frameSink;
    }
    
    private void connect() {
        final TerminalConnection connection = PowerSource.getInstance().getConnection();
        synchronized (this) {
            this.radio = connection;
        }
        if (connection != null) {
            connection.removeListener(this);
            connection.addListener(this);
            this.openStream();
            synchronized (this) {
            }
        }
        else {
            this.scheduleRetry();
        }
    }
    
    private void openStream() {
        final MessageSink currentFrame;
        synchronized (this) {
            this.currentFrame = new MessageSink();
            // Requires setFrameSink to have been called first, because frameSink starts null and
            // this line is outside the try.
            this.frameSink.addListener(this.currentFrame);
            currentFrame = this.currentFrame;
        }
        try {
            final FrameListener dataListener;
            final TerminalConnection connection;
            synchronized (this) {
                dataListener = this.dataListener;
                connection = this.radio;
            }
            // Any failure while sending is caught and turned into a retry.
            final SessionPacket sendRequest = connection.sendRequest(dataListener, null, currentFrame, QueryOptions.of(Protocol.RADIO_DATA));
            synchronized (this) {
                this.subscription = sendRequest;
            }
        }
        catch (Exception ex) {
            this.scheduleRetry();
        }
    }
    
    private void disconnect() {
        final boolean subscribed;
        synchronized (this) {
            subscribed = this.subscription != null;
        }
        if (subscribed) {
            try {
                final TerminalConnection connection;
                final SessionPacket sessionPacket;
                synchronized (this) {
                    connection = this.radio;
                    sessionPacket = this.subscription;
                }
                if (connection != null) {
                    try {
                        // The listener is removed even if closing the response throws; exceptions
                        // from closing are swallowed.
                        TerminalConnection.closeResponse(sessionPacket);
                    } finally {
                        connection.removeListener(this);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
    
    private void scheduleRetry() {
        // Disconnecting first closes the old request and removes the listener before the timer
        // starts.
        this.disconnect();
        synchronized (this) {
            this.retryTimer.start();
        }
    }
    
    private void reconnectIfRunning() {
        boolean running;
        synchronized (this) {
            // Stopping the timer on each tick makes it a one-shot delay that scheduleRetry starts
            // again.
            this.retryTimer.stop();
            running = this.running;
        }
        if (running) {
            this.connect();
        }
    }
    
    @Override
    public final void onEvent(final StateEvent stateEvent) {
        // Any state event reported by the connection sends it down the retry path.
        this.scheduleRetry();
    }
    
    public static void onTimerTick(final RadioConnection radioConnection) {
        radioConnection.reconnectIfRunning();
    }
    
    public static ListenerRegistry frameSinkOf(final RadioConnection radioConnection) {
        return radioConnection.frameSink;
    }
    
    public static void retryLater(final RadioConnection radioConnection) {
        radioConnection.scheduleRetry();
    }
}
