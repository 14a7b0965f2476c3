/*
 * Keeps one request going to the terminal connection that PowerSource supplies. connect registers
 * for connection state events and opens a session whose replies go to a
 * RetryingConnectionListener, which updates the request or, for a reply carrying code 33, arms the
 * poll timer. A missing connection, a failing send, an unmatched reply, a reply whose index is not
 * 0, or any state event leads to restartRetry: disconnect, then reconnect after a one-second
 * single-shot timer. Shared fields are read and written under this object's lock, with connection
 * calls made outside it, and setDelay must precede start.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Request that is sent again and again: after a failed connection it
 * retries, and while connected it polls with a configurable delay.
 */
public class RetryingConnection
	extends ScreenHandler
	implements ValueListener3
{
	/**
	 * Constructs an instance with the specified request to send. The request doesn't
	 * actually get sent until you call start().
	 * @param request The request to be sent.
	 */
	public RetryingConnection(	final ReadingController request,
	                                 	final Handler2  handlerType,
	                                 	final Bus  parent,
	                                 	final NodeSource rootNode)
	{
		super(parent, rootNode, handlerType);

		if (request == null)
			throw new NullPointerException();

		this.request       = request;

		// Swing timers fire on the event dispatch thread. Neither timer repeats, so each wait has
		// to be rearmed: by restartRetry for retries, or by the listener for polls.
		retryTimer = new Timer(1000, new ActionListener()
		{ public final void actionPerformed(ActionEvent ae)
			{
				onRetryTimer();
			}
		} );
		retryTimer.setRepeats(false);

		// delay is still 0 at this point, so the poll wait comes only from setDelay, which sets
		// the initial delay a non-repeating timer uses.
		pollTimer = new Timer(delay, new ActionListener()
		{ public final void actionPerformed(ActionEvent ae)
			{
				onPollTimer();
			}
		} );
		pollTimer.setRepeats(false);
	}


	/**
	 * Sets the delay (milliseconds) before each poll.
	 * @param i Number of milliseconds, not negative.
	 */
	public final synchronized void setDelay(final int i)
	{
		assert i >= 0;

		delay = i;
		pollTimer.setInitialDelay(delay);
	}


	/**
	 * Kicks off the first connection. Should be called after setDelay().
	 */
	public final void start()
	{
		assert delay != 0;

		synchronized(this)
		{
			started = true;
		}

		connect();
	}


	private void connect()
	{
		final TerminalConnection te = PowerSource.getInstance().getConnection();
		synchronized(this)
		{
			executor = te;
		}

		if (te == null)
		{
			restartRetry();
		}
		else
		{
			// Removing before adding keeps this instance registered only once when a reconnect
			// gets the same connection back.
			te.removeListener(this);
			te.addListener   (this);

			openSession();

			synchronized (this)
			{
				connected = true;
			}
		}
	}


	private void openSession()
	{
		final MessageSink mb;
		synchronized(this)
		{
			transaction = new MessageSink();
			request.bindSource(transaction);
			mb = transaction;
		}
		try
		{
			final RetryingConnectionListener li;
			final TerminalConnection e;
			synchronized (this)
			{
				li = listener2;
				e = executor;
			}

			// useBackup selects the backup protocol. The listener also refuses to poll while it is
			// set, so a backup session is opened only by connect.
			final SessionPacket p = e.sendRequest(li, null, mb,
					QueryOptions.unlimited((useBackup) ? Protocol.BACKUP : Protocol.PRIMARY) );
			// The listener compares each reply's source with result, so a reply to any earlier
			// session leads to restartRetry.
			synchronized (this)
			{
				result = p;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			restartRetry();
		}
	}


	private void disconnect()
	{
		boolean unsub = false;
		synchronized(this)
		{
			pollTimer.stop();
			connected = false;
			unsub = (result != null);
		}
		if (unsub)
			try
			{
				final TerminalConnection e;
				final SessionPacket p;
				synchronized (this)
				{
					e = executor;
					p = result;
				}
				if (e != null)
				{
					try
					{
						TerminalConnection.closeResponse(p);
					}
					finally
					{
						e.removeListener(this);
					}
				}
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
	}


	void restartRetry()
	{
		disconnect();
		synchronized (this)
		{
			retryTimer.start();
		}
	}


	private void onRetryTimer()
	{
		final boolean isStarted;
		synchronized(this)
		{
			isStarted = started;
			retryTimer.stop();
		}
		if (isStarted)
			connect();
	}


	private void onPollTimer()
	{
		final boolean ready;
		synchronized(this)
		{
			pollTimer.stop();
			// Polling requires both a call to start and a completed connect; a disconnect in
			// between clears connected, and the poll is dropped.
			ready = started && connected;
		}
		if (ready)
			openSession();
	}


	/// ValueListener3 implementation

	public final void onEvent(final StateEvent se)
	{
		restartRetry();
	}


	/// Member data ///

	SessionPacket                result             = null;

	private MessageSink            transaction        = null;
	TerminalConnection           executor           = null;
	private RetryingConnectionListener   listener2 = new RetryingConnectionListener(this);
	ReadingController  request              = null;
	private int                 delay              = 0;
	private boolean             started            = false;
	private boolean             connected          = false;

	private Timer               retryTimer         = null;
	Timer               pollTimer          = null;

	public boolean cancelled        = false;
	boolean useBackup = false;
}
