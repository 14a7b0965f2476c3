package unnamed;

/**
 * Runs the reading (AbstractMessage.read) or writing (write) transaction of a binder against the
 * terminal: sends each request the binder fills, hands it every reply, and tells the callback
 * when the binder has no further request. A request that cannot be sent, or whose session the connection ends,
 * reaches the binder as a failed reply, so it records the problem (AbstractMessage.getProblems)
 * and the transaction ends.
 */
public final class MessageRunner
{
    /** Reply status of a session the connection ended. */
    private static final int SESSION_TERMINATED = 0x47;

    private final AbstractMessage message;
    private final ValueProvider provider;
    private Callback done;
    private SessionPacket pending;
    private boolean running;

    public MessageRunner(AbstractMessage message, ValueProvider provider)
    {
        Checks.requireNonNull(message, provider);
        this.message = message;
        this.provider = provider;
    }

    /**
     * Begins the binder's reading transaction; a transaction still under way is dropped.
     *
     * @param done told when the transaction is over (may be null)
     */
    public final void read(Callback done)
    {
        SessionPacket old;
        synchronized (this)
        {
            old = pending;
            pending = null;
            this.done = done;
            running = true;
            message.read();
        }
        if (old != null)
            old.cancel();
        next();
    }

    /**
     * Begins the binder's writing transaction (its capabilities, then its writes); a transaction
     * still under way is dropped.
     *
     * @param done told when the transaction is over (may be null)
     */
    public final void write(Callback done)
    {
        SessionPacket old;
        synchronized (this)
        {
            old = pending;
            pending = null;
            this.done = done;
            running = true;
            message.write();
        }
        if (old != null)
            old.cancel();
        next();
    }

    /** Whether a transaction is under way. */
    public final synchronized boolean isRunning()
    {
        return running;
    }

    /** Drops the transaction under way; its callback is not told. */
    public final void cancel()
    {
        SessionPacket old;
        synchronized (this)
        {
            old = pending;
            pending = null;
            running = false;
            done = null;
        }
        if (old != null)
            old.cancel();
    }

    private void next()
    {
        final MessageSink request = new MessageSink();
        Callback finished = null;
        synchronized (this)
        {
            if (!running)
                return;
            if (!message.fillRequest(request))
            {
                running = false;
                finished = done;
                done = null;
            }
        }
        if (finished != null)
            finished.run();
        if (!request.isEmpty() && isRunning())
            send(request);
    }

    private void send(MessageSink request)
    {
        int count = message.getExpectedCount();
        QueryOptions options = message.isWriting() ? QueryOptions.of(Protocol.WRITE)
            : count > 1 ? QueryOptions.ofCount(Protocol.QUERY, count) : QueryOptions.of(Protocol.QUERY);
        final SessionPacket[] session = new SessionPacket[1];
        SessionPacket sent = provider.submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                received(session[0], event);
            }
        }, request, options);
        synchronized (this)
        {
            session[0] = sent;
            if (sent != null)
                pending = sent;
        }
        if (sent == null)
            failed();
    }

    private void received(SessionPacket session, ValueEvent event)
    {
        MessageSink reply = event.index == 0 ? event.getSourceState() : null;
        boolean last;
        synchronized (this)
        {
            if (!running || (session != null && session != pending))
                return;
            if (reply == null)
            {
                reply = new MessageSink();
                reply.status = event.index;
            }
            message.applyReply(reply);
            last = event.index != 0 || (((SessionPacket) event.getSource()).flags & SessionPacket.FLAG_LAST) != 0
                || !message.isActive();
            if (last)
                pending = null;
        }
        if (last)
            next();
    }

    /** Nothing could be sent: the binder gets a failed reply. */
    private void failed()
    {
        MessageSink reply = new MessageSink();
        reply.status = SESSION_TERMINATED;
        synchronized (this)
        {
            if (!running)
                return;
            message.applyReply(reply);
        }
        next();
    }
}
