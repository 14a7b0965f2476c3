package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the binders: one transaction with a terminal that reads a group of objects into a model
 * and, when asked, writes the model back.
 * <p>
 * A transaction runs up to three phases. Each phase fills requests through a hook and gets the
 * items of each reply back through another:
 * <ol>
 * <li>capabilities: {@link #sendCapabilities} fills one request, {@link #parseCapabilities} gets
 * its reply (both optional; a phase whose request stays empty is skipped), or each of its replies
 * when it sets {@link #expectedCount} above one (a table walk, which the terminal may end early);</li>
 * <li>read: {@link #start} fills the request, {@link #applyValues} gets each reply. The read
 * finishes when {@link #expectedCount} replies (at least one) came in, when the terminal reports
 * that no (further) instance exists, or when a hook calls {@link #finish()}. A failed request is
 * sent again, filled by {@link #resend}, as often as {@link #setState} allows;</li>
 * <li>write (only after {@link #write()} and when {@link #isWritable()}; it follows the
 * capabilities in place of the read, so the model's values are written as they are):
 * {@link #fillDirtyParameter} fills the first request, {@link #next} each following one, until a
 * request stays empty or a hook calls {@link #finish()} or {@link #complete()}.</li>
 * </ol>
 * {@link #finish()} ends the current phase; subclasses override it to hand over what the read
 * gathered. {@link #complete()} ends the whole transaction at once, without the finish of the
 * phase.
 * <p>
 * Problems met while applying replies (unknown codes, values out of range, failed replies) are
 * collected with {@link #reportError} and read with {@link #getProblems()}; a write the terminal
 * refuses is recorded with the terminal's error for each object it names.
 * <p>
 * A binder is also the source its model listens to (ModelController.addListener): the first
 * listener makes it read its objects from the terminal, and the listeners hear when each read is
 * over. As a DataBinder it writes the model ({@link #update}) and reads it again ({@link #reset}).
 */
public abstract class AbstractMessage implements BaseInterface, DataBinder
{
    /** Reply status: the instance asked for does not exist. */
    private static final int NO_SUCH_INSTANCE = 0x21;
    /** Reply status: no object follows the one asked for. */
    private static final int END_OF_VIEW = 0x22;

    private static final int CAPABILITIES = 0;
    private static final int READ = 1;
    private static final int WRITE = 2;
    private static final int DONE = 3;

    private final String name;
    private final Bus bus;
    private final NodeSource source;
    private final List problems = new ArrayList();
    private final List notes = new ArrayList();

    /**
     * The number of replies (instances) the read request asks for; 0 or 1 = one. Subclasses set
     * it when they fill the read request.
     */
    protected int expectedCount;

    private int[] endCodes = { NO_SUCH_INSTANCE, END_OF_VIEW };
    private int retries;
    private boolean retry;
    private int phase = DONE;
    private boolean first;
    private boolean writing;
    private int received;

    protected AbstractMessage(String name, Bus bus, NodeSource source)
    {
        Checks.requireNonNull(name, bus, source);
        this.name = name;
        this.bus = bus;
        this.source = source;
    }

    // ---------------------------------------------------------------- hooks

    /** Fills the capabilities request; empty (the default) skips that phase. */
    public void sendCapabilities(MessageSink sink)
    {
    }

    /** Applies the items of the capabilities reply. */
    public void parseCapabilities(Object[] values)
    {
    }

    /** Fills the first read request. */
    public void start(MessageSink sink)
    {
    }

    /** Fills the read request again after it failed; the same request by default. */
    public void resend(MessageSink sink)
    {
        start(sink);
    }

    /** Applies the items of a read reply, in the order the request held them. */
    public void applyValues(Object[] values)
    {
    }

    /** Fills the first write request. */
    public void fillDirtyParameter(MessageSink sink)
    {
    }

    /** Fills the next write request; by default a write is one request. */
    public void next(MessageSink sink)
    {
    }

    /** False for binders that only read. */
    public boolean isWritable()
    {
        return true;
    }

    /**
     * Ends the current phase: a read goes on with the write when writing, anything else ends the
     * transaction. Subclasses override it to hand over what they gathered, then call it.
     */
    public void finish()
    {
        if (phase == READ && writing)
        {
            phase = WRITE;
            first = true;
        }
        else
            phase = DONE;
    }

    /** Ends the whole transaction now; no further request is filled. */
    public void complete()
    {
        phase = DONE;
    }

    // ---------------------------------------------------------------- running

    /** Begins a transaction that reads. */
    public final void read()
    {
        begin(false);
    }

    /** Begins a transaction that reads and then writes. */
    public final void write()
    {
        begin(true);
    }

    private void begin(boolean write)
    {
        writing = write;
        readFailed = false;
        problems.clear();
        notes.clear();
        retries = 0;
        retry = false;
        expectedCount = 0;
        received = 0;
        phase = CAPABILITIES;
        first = true;
    }

    /** True while the transaction is in its write phase: its requests are writes. */
    public final boolean isWriting()
    {
        return phase == WRITE;
    }

    /** True while the transaction has requests left to send. */
    public final boolean isActive()
    {
        return phase != DONE;
    }

    /**
     * Fills the next request of the transaction.
     *
     * @return false when the transaction is over and nothing was filled
     */
    public final boolean fillRequest(MessageSink sink)
    {
        while (phase != DONE)
        {
            int before = phase;
            boolean firstCall = first;
            first = false;
            if (phase == CAPABILITIES)
            {
                if (!firstCall)
                {
                    enterRead();
                    continue;
                }
                sendCapabilities(sink);
            }
            else if (phase == READ)
                if (firstCall)
                    start(sink);
                else if (retry)
                {
                    retry = false;
                    resend(sink);
                }
                else
                {
                    finish();
                    continue;
                }
            else
            {
                if (!writing || !isWritable())
                {
                    phase = DONE;
                    break;
                }
                if (firstCall)
                    fillDirtyParameter(sink);
                else
                    next(sink);
            }
            if (phase != before || phase == DONE)
                // A hook ended the phase while filling; what it filled is not sent.
                continue;
            if (!sink.isEmpty())
                return true;
            if (phase == CAPABILITIES)
                enterRead();
            else
                finish();
        }
        return false;
    }

    private void enterRead()
    {
        phase = writing ? WRITE : READ;
        first = true;
        received = 0;
        expectedCount = 0;
    }

    /** Applies a reply to the request last filled. */
    public final void applyReply(MessageSink reply)
    {
        if (phase == CAPABILITIES)
        {
            // A capabilities request that asks for several replies walks a table: it goes on
            // until the terminal ends it (an end status is no failure then) or every reply came.
            boolean walk = expectedCount > 1;
            if (!reply.isError())
                parseCapabilities(reply.toArray());
            else if (!walk || !isEndCode(reply.status))
                reportFailure(reply);
            if (phase == CAPABILITIES && (!walk || reply.isError() || ++received >= expectedCount))
                enterRead();
        }
        else if (phase == READ)
        {
            if (reply.isError())
            {
                if (isEndCode(reply.status))
                    finish();
                else if (retries > 0)
                {
                    retries--;
                    retry = true;
                }
                else
                {
                    reportFailure(reply);
                    complete();
                }
                return;
            }
            applyValues(reply.toArray());
            received++;
            if (phase == READ && received >= Math.max(1, expectedCount))
                finish();
        }
        else if (phase == WRITE && reply.isError())
        {
            if (reply.toArray().length > 0)
                reportError(ErrorMessages.describeTransactionProblems(reply));
            else
                reportFailure(reply);
            complete();
        }
    }

    /** A failed reply, named by the binder and the terminal it talks to (the bus). */
    private void reportFailure(MessageSink reply)
    {
        // Only a read that got no answer (time out, session terminated: statuses from 0x40) is
        // tried again later; one the terminal answered with an error would fail again.
        if (phase != WRITE && reply.status >= 0x40)
            readFailed = true;
        reportError(name + " (" + bus.getName() + "): " + reply.getStatus());
    }

    // ---------------------------------------------------------------- helpers

    /** Sets how often a failed read request is sent again (0 = never). */
    public final void setState(int retries)
    {
        this.retries = retries;
    }

    /** The number of replies the read request asks for, for the query's limit. */
    public final int getExpectedCount()
    {
        return Math.max(1, expectedCount);
    }

    /** The context of this binder's node, which its requests are addressed to. */
    public final ContextSpec getAddress()
    {
        return ContextSpec.parse(source.getNodeProvider().getCode(), true);
    }

    /** The context writes are addressed to: {@link #getAddress()}, that of reads. */
    public final ContextSpec writeContext()
    {
        return getAddress();
    }

    /**
     * Sets the reply statuses that end a read without being reported as a failure (by default
     * "no such instance" and "end of view").
     */
    public final void setResponse(int[] codes)
    {
        endCodes = codes.clone();
    }

    private boolean isEndCode(int status)
    {
        for (int i = 0; i < endCodes.length; i++)
            if (endCodes[i] == status)
                return true;
        return false;
    }

    /** Records a problem met while applying a reply. */
    public final void reportError(String message)
    {
        problems.add(message);
    }

    /**
     * Records a remark about the values read (e.g. values the binder changed on its own), which is
     * no problem: read with {@link #getNotes()}.
     */
    public final void reportInfo(String message)
    {
        notes.add(message);
    }

    /** The remarks recorded by the current transaction, one line each. */
    public final String[] getNotes()
    {
        return (String[]) notes.toArray(new String[notes.size()]);
    }

    /** Records problems of several lines, one problem a line. */
    public final void reportError(String[] lines)
    {
        for (int i = 0; i < lines.length; i++)
            reportError(lines[i]);
    }

    /**
     * Records that an object held a value the model could not take, and the value used instead.
     *
     * @return the value used, so that callers can take it over
     */
    public final String reportError(String object, String found, String used)
    {
        problems.add(object + ": " + found + ", set to " + used);
        return used;
    }

    /**
     * Returns the text limited to maxLength characters, recording a problem when it was longer.
     */
    public final String describeError(String object, String text, int maxLength)
    {
        if (text == null || text.length() <= maxLength)
            return text;
        String cut = text.substring(0, maxLength);
        reportError(object, text, cut);
        return cut;
    }

    /** The problems recorded by the current transaction, one line each. */
    public final String[] getProblems()
    {
        return (String[]) problems.toArray(new String[problems.size()]);
    }

    public String toString()
    {
        return name;
    }

    // ---------------------------------------------------------------- the binder of a model

    /** How long a write waits for the terminal's last reply. */
    private static final long WRITE_TIMEOUT = 30000;
    /** How long after a failed read (no connection, no reply) the binder reads again. */
    private static final int RETRY_DELAY = 5000;

    private final List listeners = new ArrayList();
    private MessageRunner runner;
    private volatile boolean loaded;
    private volatile int reads;
    private volatile boolean readFailed;

    private synchronized MessageRunner runner()
    {
        if (runner == null)
            runner = new MessageRunner(this, PowerSource.getInstance());
        return runner;
    }

    /** A model listens to this binder: the first listener makes it read its objects. */
    public final void onItemAdded(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        boolean first;
        synchronized (listeners)
        {
            if (listeners.contains(listener))
                return;
            first = listeners.isEmpty();
            listeners.add(listener);
        }
        if (first)
            load();
    }

    /** The last listener gone, a read under way is dropped. */
    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        boolean last;
        synchronized (listeners)
        {
            last = listeners.remove(listener) && listeners.isEmpty();
        }
        if (last)
            runner().cancel();
    }

    /**
     * Reads the objects from the terminal; the listeners hear when the read is over. A read that
     * failed (no connection, no reply) is tried again after a while, as long as a model listens.
     */
    public final void load()
    {
        reads++;
        runner().read(new Callback()
        {
            public void run()
            {
                loaded = true;
                fireLoaded();
                if (readFailed && hasListeners())
                    retryLater();
            }
        });
    }

    protected final boolean hasListeners()
    {
        synchronized (listeners)
        {
            return !listeners.isEmpty();
        }
    }

    private void retryLater()
    {
        javax.swing.Timer retry = new javax.swing.Timer(RETRY_DELAY, new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                if (hasListeners() && !runner().isRunning())
                    load();
            }
        });
        retry.setRepeats(false);
        retry.start();
    }

    private void fireLoaded()
    {
        Object[] all;
        synchronized (listeners)
        {
            all = listeners.toArray();
        }
        ChangeEvent3 event = new ChangeEvent3(this, null);
        for (int i = 0; i < all.length; i++)
            ((ValueChangeListener2) all[i]).onValueChanged(event);
    }

    /** The number of reads begun ({@link #load}). */
    public final int getReadCount()
    {
        return reads;
    }

    /** True once a read is over. */
    public final boolean isVisible()
    {
        return loaded;
    }

    public final String getTitle3()
    {
        return name;
    }

    /** True once a read is over. */
    public final boolean isValid()
    {
        return loaded;
    }

    /** The edits are the model's: the binder holds none. */
    public final boolean isEditable()
    {
        return false;
    }

    public final void accept(Object value)
    {
    }

    /**
     * The model's edits are dropped: its objects are read again; a read under way is begun anew
     * (its values may be older than the reset), unless the reset comes from that read's own hooks
     * (a read that resets its model). A write under way is left to end: it reads the objects again
     * itself.
     */
    public final void reset()
    {
        MessageRunner running = runner();
        if (!running.isRunning() || !writing && !Thread.holdsLock(running))
            load();
    }

    /**
     * Writes the model to the terminal and waits for the terminal's last reply. A write the
     * terminal refused (or that got no reply) is told to the listener with the terminal's error
     * (StatusEvent index 1, one line each) and the model keeps its values; a write taken is
     * followed by a read of the objects.
     */
    public final void update(Object value, DataChangeListener listener)
    {
        String[] lines = runner().runAndWait(true, WRITE_TIMEOUT) ? getProblems()
            : new String[] { name + ": the terminal did not answer." };
        if (lines.length > 0)
        {
            if (listener != null)
                listener.onChange(new StatusEvent(this, name, 1, lines));
            return;
        }
        load();
    }
}
