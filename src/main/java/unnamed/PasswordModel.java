package unnamed;

/**
 * Sets the password of one of the terminal's user accounts (USER_PASSWORD, instance = the
 * account's code). The listeners hear when the terminal answered; {@link #lastChangeSucceeded()}
 * tells whether it took the password.
 */
public final class PasswordModel extends ModelController
{
    private final Bus bus;
    private final NodeSource source;
    private volatile boolean succeeded;
    private volatile String[] problems = new String[0];

    public PasswordModel(Described described, Bus bus, NodeSource source)
    {
        super(described);
        Checks.requireNonNull(bus, source);
        this.bus = bus;
        this.source = source;
    }

    /** Sends the account's new password, on a thread of its own. */
    public final void setPassword(final ResetKind account, final String password)
    {
        Checks.requireNonNull(account, password);
        final AbstractMessage writer = new AbstractMessage(getDescribed().describe(), bus, source) {
            public void fillDirtyParameter(MessageSink sink)
            {
                DisplayString text = new DisplayString(writeContext(), Attributes.USER_PASSWORD, account.code);
                text.setNonNullText(password);
                sink.add(text);
            }
        };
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
                problems = refused[0] == null ? new String[0] : refused[0];
                succeeded = refused[0] == null;
                fireStop();
            }
        }, "Password change");
        thread.setDaemon(true);
        thread.start();
    }

    /** Whether the terminal took the last password sent. */
    public final boolean lastChangeSucceeded()
    {
        return succeeded;
    }

    /** The terminal's error lines when the last password was refused. */
    public final String[] getProblems()
    {
        return problems.clone();
    }
}
