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
    static final int SESSION_TERMINATED = 0x47;

    private final AbstractMessage message;
    private final ValueProvider provider;
    private Callback done;
    private SessionPacket pending;
    private boolean running;
    /** Counts the transactions begun: a step of an earlier one (a late reply) does nothing. */
    private int generation;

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
        begin(false, done);
    }

    /**
     * Begins the binder's writing transaction (its capabilities, then its writes); a transaction
     * still under way is dropped.
     *
     * @param done told when the transaction is over (may be null)
     */
    public final void write(Callback done)
    {
        begin(true, done);
    }

    private void begin(boolean write, Callback done)
    {
        SessionPacket old;
        int gen;
        synchronized (this)
        {
            old = pending;
            pending = null;
            this.done = done;
            running = true;
            if (write)
                message.write();
            else
                message.read();
            gen = ++generation;
        }
        if (old != null)
            old.cancel();
        next(gen);
    }

    /**
     * Begins the binder's writing or reading transaction and waits for its end, at most the
     * timeout (milliseconds); one that has not ended by then is dropped.
     *
     * @return whether the transaction ended
     */
    public final boolean runAndWait(boolean write, long timeout)
    {
        final boolean[] done = new boolean[1];
        begin(write, new Callback()
        {
            public void run()
            {
                synchronized (done)
                {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        long end = System.currentTimeMillis() + timeout;
        synchronized (done)
        {
            while (!done[0] && System.currentTimeMillis() < end)
            {
                try
                {
                    done.wait(Math.max(1, end - System.currentTimeMillis()));
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (!done[0])
            cancel();
        return done[0];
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

    private void next(int gen)
    {
        final MessageSink request = new MessageSink();
        Callback finished = null;
        synchronized (this)
        {
            if (!running || gen != generation)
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
            send(request, gen);
    }

    private void send(MessageSink request, final int gen)
    {
        int count = message.getExpectedCount();
        QueryOptions options = message.isWriting() ? QueryOptions.of(Protocol.WRITE)
            : count > 1 ? QueryOptions.ofCount(Protocol.QUERY, count) : QueryOptions.of(Protocol.QUERY);
        final SessionPacket[] session = new SessionPacket[1];
        // Set once the session's last reply was applied: all its replies may come in before
        // submit returns, and the session must then not become the pending one again.
        final boolean[] ended = new boolean[1];
        SessionPacket sent = provider.submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                received(session[0], ended, gen, event);
            }
        }, request, options);
        boolean stale;
        synchronized (this)
        {
            session[0] = sent;
            stale = gen != generation;
            if (sent != null && !stale && !ended[0])
                pending = sent;
        }
        if (stale)
        {
            if (sent != null)
                sent.cancel();
            return;
        }
        if (sent == null)
            failed(gen);
    }

    private void received(SessionPacket session, boolean[] ended, int sentIn, ValueEvent event)
    {
        MessageSink reply = event.index == 0 ? event.getSourceState() : null;
        boolean last;
        int gen;
        synchronized (this)
        {
            // A reply that comes before submit returned has no session yet: its transaction tells.
            if (!running || sentIn != generation || ended[0] || (session != null && session != pending))
                return;
            if (reply == null)
            {
                reply = new MessageSink();
                reply.status = event.index;
            }
            message.applyReply(reply);
            last = event.index != 0 || event.last
                || !message.isActive();
            if (last)
            {
                pending = null;
                ended[0] = true;
            }
            gen = generation;
        }
        if (last)
            next(gen);
    }

    /** Nothing could be sent: the binder gets a failed reply. */
    private void failed(int gen)
    {
        MessageSink reply = new MessageSink();
        reply.status = SESSION_TERMINATED;
        synchronized (this)
        {
            if (!running || gen != generation)
                return;
            message.applyReply(reply);
        }
        next(gen);
    }
}
