/*
 * Implements both interfaces by forwarding almost every call to one inner Delegate, which is built
 * in the constructor and wraps the given coupling. The node-provider target is the one exception:
 * the endpoint holds it itself and never passes it to the delegate.
 */
package unnamed;

import java.util.List;

public final class DelegatingEndpoint implements Coupling, NodeSource {
    private Delegate delegate;
    public Context3 target;

    public DelegatingEndpoint(Selectable selectable, Bus bus,
            ProcessFactory processFactory, Context3 newTarget,
            Coupling coupling) {
        Checks.requireNonNull(new Object[]{bus, processFactory, newTarget, selectable});
        target = newTarget;
        // The target is assigned before the delegate is built, so it is already in place when
        // createSubProcess receives this endpoint.
        delegate = createDelegate(processFactory, bus, selectable, coupling);
    }

    private Delegate createDelegate(ProcessFactory processFactory, Bus bus,
            Selectable selectable, Coupling coupling) {
        Checks.requireNonNull(processFactory);
        Delegate delegate = new Delegate(coupling);
        // The delegate is passed to the factory in two argument positions and this endpoint in
        // one. The resulting sub-process is stored on the delegate before the delegate is
        // returned.
        delegate.process = processFactory.createSubProcess(delegate, bus, this,
                selectable, delegate);
        return delegate;
    }

    public final ChangeListener4 create(Keys host,
            NetworkRole networkRole, boolean flag) {
        return delegate.create(host, networkRole, flag);
    }

    public final List listRows(int j) {
        return delegate.listRows(j);
    }

    public final void attach(NetworkRole networkRole,
            Coupling coupling) {
        delegate.attach(networkRole, coupling);
    }

    public final void refresh() {
        delegate.refresh();
    }

    /**
     * Returns the endpoint's own target, not a value from the delegate.
     */
    public final Context3 getNodeProvider() {
        return target;
    }

    /**
     * Unlike assigning the public field directly, this setter rejects null.
     */
    public final void setTarget(Context3 newTarget) {
        Checks.requireNonNull(newTarget);
        this.target = newTarget;
    }

    public final void apply(ValueChangeListener2 valueChangeListener2) {
        delegate.apply(valueChangeListener2);
    }

    public final void reset() {
        delegate.reset();
    }

    public final ProbeStatus currentState() {
        return delegate.currentState();
    }

    public final void release() {
        delegate.release();
    }

    public final void applyUpdate(Update update) {
        delegate.applyUpdate(update);
    }

}
