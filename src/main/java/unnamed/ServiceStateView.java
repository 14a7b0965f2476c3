/*
 * State view that counts as available only when its base state is available and the wrapped
 * service was active at the last updateState. The constructor rejects a null service, initializes,
 * binds the service as a DataBinder and registers a service-state entry.
 */
package unnamed;

public final class ServiceStateView extends BaseState {

    private final ServiceState service;
    private boolean ready;

    public ServiceStateView(Bus bus, NodeSource nodeSource, ServiceState service, Described described) {
        super(bus, nodeSource, described);
        ready = false;
        Checks.requireNonNull(service);
        this.service = service;
        initialize();
        bind((DataBinder) this.service, true);
        addState(Factory.create(FieldKind.SERVICE, Attributes.SERVICE_STATE));
    }

    public final void updateState() {
        // The flag is captured before delegating so it is current while the base refresh runs.
        ready = service.isActive();
        super.updateState();
    }

    public final boolean isAvailable() {
        if (super.isAvailable() && ready) {
            return true;
        }
        return false;
    }
}
