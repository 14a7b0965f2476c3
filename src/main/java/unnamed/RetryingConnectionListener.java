package unnamed;

/**
 * Handles the responses to the requests sent by a RetryingConnection.
 */
public final class RetryingConnectionListener
	implements ValueEventListener, ResponseCallback
{
	/**
	 * Constructor.
	 *
	 * @param owner Connection that owns this instance.
	 */
	public RetryingConnectionListener(RetryingConnection owner)
	{
		this.owner = owner;

		failures = 0;
	}


	/**
	 * Implementation of ValueEventListener.
	 * Called when a response event arrives.
	 */
	public final void onEvent(final ValueEvent re)
	{
		final SessionPacket r;
		synchronized (this)
		{
			r = owner.result;
		}
		// A reply that does not match the current result, or arrives when there is none, triggers
		// a reconnect.
		if (r != null && r.equals(re.getSource()))
		{
			final int sc = re.index;

			// A nonzero status triggers a reconnect instead of processing the reply.
			if (sc == 0)
			{
				final MessageSink mb = r.takeFromPool();

				// This is the only branch that starts pollTimer. Error and data replies stop
				// polling until the next reconnect.
				if (mb.hasCode(33))
				{
					owner.request.invalidate();
					if (canRetry())
					{
						synchronized (this)
						{
							owner.pollTimer.start();
						}
					}
				}
				// Check for other transaction error
				else if (mb.isError())
				{
					logError(mb);
					owner.dispatch(mb);
				}
				else
				{
					final Object[] fields = mb.toArray();
					owner.request.update(fields);
				}
			}
			else
			{
				owner.restartRetry();
			}
		}
		else
		{
			owner.restartRetry();
		}
	}


	/** The replies of the owner's session come here: they are handled by onEvent. */
	public final void onResponse(final ValueEvent re)
	{
		onEvent(re);
	}


	/**
	 * Calculate whether we should poll again.
	 * @return true = retry, false = give up.
	 */
	private boolean canRetry()
	{
		// Polling stops for good once the owner is cancelled or has switched to the backup
		// protocol.
		return (!owner.cancelled && !owner.useBackup);
	}


	/**
	 * Builds a numbered error line for a failed transaction; the line is not output.
	 */
	private void logError(MessageSink mb)
	{
		// Requires the first field of an error reply to be a DataItem.
		final DataItem b = (DataItem)mb.toArray()[0];
		if (b.getCode() != 0)
		{	final StringBuffer sBuf = new StringBuffer();
			// The counter advances only for nonzero codes, and the number is padded with dots to
			// nine characters.
			sBuf.append(TextUtils.padString("" + failures++, 9, '.'));
			sBuf.append(" Transaction error: [");
			sBuf.append(b.getLabel());
			sBuf.append("] ");
			sBuf.append(b.getCode());
		}
	}


	/// Member data ///

	private final RetryingConnection owner;
	private int failures = 0;
}
