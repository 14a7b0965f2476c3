package unnamed;

/**
 * Who is logged on to the terminal (its LOGIN_STATE and LOGIN_KIND, read from the terminal), the
 * log on of a user (the password checked by the terminal) and the reset of all passwords with a
 * reset key (the key checked by the terminal). The listeners hear each change: a new reading, a
 * log on answered, a reset answered.
 */
public final class ResetCallback extends ModelController
{
    /** The user is logged on (LOGIN_STATE). */
    public static final int LOGGED_ON = 2;

    /** Reset status: no reset under way. */
    public static final int IDLE = 0;
    /** Reset status: the key was sent, the answer is awaited. */
    public static final int BUSY = 1;
    /** Reset status: the terminal took the key and reset the passwords. */
    public static final int DONE = 2;
    /** Reset status: the terminal refused the key. */
    public static final int INVALID_KEY = 3;
    /** Reset status: the reset failed (no answer, another refusal). */
    public static final int FAILED = 4;

    /** The status of a write the terminal refused because of the value (0x0a, wrong value). */
    private static final String WRONG_VALUE = "'Wrong value'";

    private final Bus bus;
    private final NodeSource source;
    private Reader reader;
    private volatile int state;
    private volatile ResetKind kind;
    private volatile int status = IDLE;
    private volatile boolean loggedOnOk;
    private volatile String[] problems = new String[0];

    public ResetCallback(Described described, Bus bus, NodeSource source)
    {
        super(described);
        Checks.requireNonNull(bus, source);
        this.bus = bus;
        this.source = source;
        reader = new Reader(described.describe(), bus, source, this);
        addListener(reader);
    }

    /** LOGIN_STATE as last read: {@link #LOGGED_ON} while a user is logged on. */
    public final int getState()
    {
        return state;
    }

    /** The account logged on, or null when none is. */
    public final ResetKind getKind()
    {
        return kind;
    }

    /** The status of the last reset: IDLE, BUSY, DONE, INVALID_KEY or FAILED. */
    public final int getStatus()
    {
        return status;
    }

    /** Whether the last log on was taken by the terminal. */
    public final boolean lastLogOnSucceeded()
    {
        return loggedOnOk;
    }

    /** The terminal's error lines of the last log on or reset that failed. */
    public final String[] getProblems()
    {
        return problems.clone();
    }

    /**
     * Sends a log on of the account with the password; the listeners hear when the terminal
     * answered (then {@link #lastLogOnSucceeded()} and the state read again tell the result).
     */
    public final void logOn(final ResetKind account, final String password)
    {
        Checks.requireNonNull(account, password);
        run("Log on", new Writer(getDescribed().describe(), bus, source) {
            public void fillDirtyParameter(MessageSink sink)
            {
                CircuitDetails user = new CircuitDetails(writeContext(), Attributes.LOGIN_USER, 0);
                user.value = account.code;
                sink.add(user);
                DisplayString secret = new DisplayString(writeContext(), Attributes.LOGIN_PASSWORD, 0);
                secret.setNonNullText(password);
                sink.add(secret);
            }
        }, false);
    }

    /**
     * Sends the reset key; the listeners hear when the terminal answered ({@link #getStatus()}).
     * Only RESET_ALL is a reset the terminal knows.
     */
    public final void submit(ResetKind which, final String key)
    {
        Checks.requireNonNull(which, key);
        if (which != ResetKind.RESET_ALL)
            throw new IllegalArgumentException("Only all passwords are reset with a key: " + which);
        status = BUSY;
        run("Password reset", new Writer(getDescribed().describe(), bus, source) {
            public void fillDirtyParameter(MessageSink sink)
            {
                DisplayString text = new DisplayString(writeContext(), Attributes.RESET_KEY, 0);
                text.setNonNullText(key);
                sink.add(text);
            }
        }, true);
    }

    /** The reset is over (its result was shown): the status goes back to IDLE. */
    public final void finishReset()
    {
        status = IDLE;
        reader.load();
    }

    /** Writes on a thread of its own, then records the answer and tells the listeners. */
    private void run(String what, final Writer writer, final boolean reset)
    {
        Thread thread = new Thread(new Runnable() {
            public void run()
            {
                final String[][] refused = new String[1][];
                writer.update(null, new DataChangeListener() {
                    public void onChange(StatusEvent event)
                    {
                        refused[0] = event.values;
                    }
                });
                answered(refused[0], reset);
            }
        }, what);
        thread.setDaemon(true);
        thread.start();
    }

    private void answered(String[] refused, boolean reset)
    {
        problems = refused == null ? new String[0] : refused;
        if (reset)
            status = refused == null ? DONE : isWrongValue(refused) ? INVALID_KEY : FAILED;
        else
            loggedOnOk = refused == null;
        if (refused == null)
            reader.load();
        fireStop();
    }

    private static boolean isWrongValue(String[] lines)
    {
        for (int i = 0; i < lines.length; i++)
            if (lines[i].indexOf(WRONG_VALUE) >= 0)
                return true;
        return false;
    }

    private void apply(int state, int kindCode)
    {
        this.state = state;
        this.kind = state == LOGGED_ON ? ResetKind.fromCode(kindCode) : null;
        initialize();
    }

    /** A binder that only writes what it fills: it reads nothing. */
    private abstract static class Writer extends AbstractMessage
    {
        Writer(String name, Bus bus, NodeSource source)
        {
            super(name, bus, source);
        }
    }

    /** Reads who is logged on. */
    private static final class Reader extends AbstractMessage
    {
        private final ResetCallback model;

        Reader(String name, Bus bus, NodeSource source, ResetCallback model)
        {
            super(name, bus, source);
            this.model = model;
        }

        public void start(MessageSink sink)
        {
            sink.add(new CircuitDetails(getAddress(), Attributes.LOGIN_STATE, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.LOGIN_KIND, 0));
        }

        public void applyValues(Object[] values)
        {
            model.apply(((CircuitDetails) values[0]).value, ((CircuitDetails) values[1]).value);
        }
    }
}
