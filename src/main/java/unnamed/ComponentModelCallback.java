/*
 * Closes the shared transport each time the dispatcher runs it; ComponentModel registers it on its
 * dispatcher.
 */
package unnamed;

public final class ComponentModelCallback implements Callback {

    private final Transport transport;

    public ComponentModelCallback(ComponentModel model, Transport transport) {
        super();

        this.transport = transport;
    }

    public final void run() {
        transport.close();
    }
}
