package unnamed;

/**
 * Sends what a command binder fills (the locks an AbstractSlotBinding's handler reports, e.g. a
 * manual switch of a protected pair) as one write, when the model that owns it is written
 * (DataBinder.update), and waits for the terminal's answer. A refused write is told to the
 * listener with the terminal's error (StatusEvent index 1, one line each); a write taken is
 * followed by the callback (which reads again what the write changed).
 */
public final class LockCommand implements DataBinder
{
    /** How long the write waits for the terminal's answer. */
    private static final long TIMEOUT = 30000;

    private final AbstractMessage command;
    private final ValueProvider provider;
    private final Callback written;

    public LockCommand(AbstractMessage command, ValueProvider provider, Callback written)
    {
        Checks.requireNonNull(command, provider);
        this.command = command;
        this.provider = provider;
        this.written = written;
    }

    public final void update(Object value, DataChangeListener listener)
    {
        MessageSink request = new MessageSink();
        synchronized (command) {
            command.read();
            if (!command.fillRequest(request) || request.isEmpty())
                return;
        }
        final MessageSink[] reply = new MessageSink[1];
        SessionPacket sent = provider.submit(new ValueEventListener() {
            public void onEvent(ValueEvent event) {
                MessageSink answer = event.index == 0 ? event.getSourceState() : null;
                if (answer == null) {
                    answer = new MessageSink();
                    answer.status = event.index;
                }
                synchronized (reply) {
                    if (reply[0] == null) {
                        reply[0] = answer;
                        reply.notifyAll();
                    }
                }
            }
        }, request, QueryOptions.of(Protocol.WRITE));
        MessageSink answer;
        synchronized (reply) {
            long end = System.currentTimeMillis() + TIMEOUT;
            while (sent != null && reply[0] == null && System.currentTimeMillis() < end) {
                try {
                    reply.wait(Math.max(1, end - System.currentTimeMillis()));
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            answer = reply[0];
        }
        String[] lines;
        synchronized (command) {
            if (answer != null)
                command.applyReply(answer);
            lines = answer == null ? new String[] { command + ": the terminal did not answer." }
                    : answer.isError() && answer.toArray().length > 0 ? ErrorMessages.describeTransactionProblems(answer)
                    : command.getProblems();
        }

        if (sent != null && answer == null)
            sent.cancel();
        if (lines.length > 0) {
            if (listener != null)
                listener.onChange(new StatusEvent(this, command.toString(), 1, lines));
            return;
        }
        if (written != null)
            written.run();
    }

    public final String getTitle3()
    {
        return command.toString();
    }

    /** The edits are the handler's: the command holds none. */
    public final boolean isEditable()
    {
        return false;
    }

    public final boolean isValid()
    {
        return true;
    }

    public final void accept(Object value)
    {
    }

    public final void reset()
    {
    }
}
