/*
 * Drives a RowSource obtained from a TableRegistry. start builds a Source from the node provider's
 * protection context and the item columns, fetches the matching RowSource, registers listener on
 * it and then runs the callback once. getCount and getItem read rows from that handle. priority,
 * compact and repeat shape the Source, so they take effect only if set before start.
 */
package unnamed;

public class KC {

    public KC(final TableRegistry registry, NodeSource source, NamedItem2[] items, Callback callbackIn) {
        // Forwards to the callback field as read at call time.
        listener = new Callback() {

            public void run() {
                getCallback(KC.this).run();
            }

        };
        priority = 0;
        compact = false;
        repeat = false;
        this.registry = registry;
        nodeSource = source;
        this.items = items;
        callback = callbackIn;
    }

    public final synchronized void setPriority(int priority) {
        if (!assertionsEnabled && priority < 0) {
            throw new AssertionError();
        } else {
            this.priority = priority;
            return;
        }
    }

    public final void start() {
        Source streamsource = null;
        ProtectionContext context = ProtectionContext.fromIdentifiable(nodeSource.getNodeProvider());
        // Compact mode ignores priority and repeat; otherwise both are passed along with true.
        if (compact)
            streamsource = Source.create(context, items);
        else
            streamsource = Source.createWithOptions(context, items, priority, repeat, true);
        handle = registry.getList(streamsource);
        handle.itemAdded(listener);
        callback.run();
    }

    public final void stop() {
        // Hands the same listener object to itemChanged. Before start, handle is null, so this and
        // the accessors below throw NullPointerException.
        handle.itemChanged(listener);
    }

    public final boolean isRunning() {
        return handle.isActive();
    }

    public final int getCount() {
        return handle.getRowCount();
    }

    public final Object getItem(int rowIn, NamedItem2 columnIn) {
        return handle.getValueAt(rowIn, columnIn);
    }

    public static Callback getCallback(KC controller) {
        return controller.callback;
    }

    private final TableRegistry registry;
    private final NodeSource nodeSource;
    private final NamedItem2 items[];
    private final Callback listener;
    private Callback callback;
    private RowSource handle;
    public int priority;
    public boolean compact;
    public boolean repeat;
    public static final boolean assertionsEnabled;

    static {
        assertionsEnabled = !(KC.classRef == null ? KC.classRef = loadClass("unnamed.KC") : KC.classRef).desiredAssertionStatus();
    }

    public static Class classRef;

    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
