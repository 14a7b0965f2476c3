/*
 * Binds a NodeSource to an optional Handler2: getRoot builds a root ContextSpec from the source's
 * node provider, and dispatch hands a sink to the handler. The bus is passed to
 * Checks.requireNonNull but not stored.
 */
package unnamed;

public class ScreenHandler {
	private final Handler2 listener;

    private final NodeSource session;
    
    public ScreenHandler(Bus bus, NodeSource source, Handler2 handler)
    {
        Checks.requireNonNull(bus, source);
        this.session = source;
        this.listener = handler;
    }

    public final ContextSpec getRoot() {
        return ContextSpec.of(ProtectionContext.fromIdentifiable(session.getNodeProvider()), true);
    }

    /**
     * With no handler, dispatch does nothing.
     */
    public final void dispatch(MessageSink sink) {
        if(listener != null)
        {
            listener.handle(sink, session.getNodeProvider());
        }
    }

}
