package unnamed;

/**
 * Holds a status string and an interface kind read from two attributes. Both keep fallback values
 * until every attribute is ready.
 */
public final class InterfaceChooser extends BaseComponent implements TimeAxisSpec {

    private final ChannelGroup selector;
    private String name = null;
    private InterfaceType type;

    public InterfaceChooser(Context ctx, NodeSource itfSource, TableRegistry connector) {
        super(ctx);
        selector = new ChannelGroup(
                connector, itfSource,
                new NamedItem2[] {
                        Attributes.ATTR_ATTR0,
                        Attributes.ATTR_ATTR2
        }, new Callback() {
                    public final void run() {
                        InterfaceChooser.reloadState(InterfaceChooser.this);
                    }
        });
    }

    /**
     * Runs on each change from the ChannelGroup. If not all values are ready, the status becomes
     * "Unknown", the type becomes null, and onLoaded is not called.
     */
    private void reload() {
        if (selector.allReady()) {
            setStatus((String) selector.getValue(Attributes.ATTR_ATTR0));
            // The second attribute must hold an IntegerValue. The status set just before must not
            // be null, or setStatus throws.
            type = InterfaceType.fromSortIndex(((Number) selector.getValue(Attributes.ATTR_ATTR2)).intValue());
            updateState();
            initialize();
            return;
        }
        setStatus("Unknown");
        type = null;
    }

    // the interval kept by the base class is used, not the argument
    public final void onTrigger(int seconds) {
        selector.setInterval(interval);
    }

    public final void setReadOnly(boolean readOnly) {
        selector.batched = readOnly;
    }

    public final void start() {
        selector.startAll();
    }

    public final void stop() {
        selector.stopAll();
    }

    public final InterfaceType getInterfaceType() {
        return type;
    }

    public final String getStatus() {
        return name;
    }

    private void setStatus(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        name = str;
    }

    public final void refresh() {
        updateView();
    }

    public static void reloadState(InterfaceChooser chr) {
        chr.reload();
    }
}
