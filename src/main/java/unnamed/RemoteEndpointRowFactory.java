/*
 * Builds one RemoteEndpointRow for each object instance. Every row shares the change listener
 * passed to the constructor.
 */
package unnamed;

public final class RemoteEndpointRowFactory implements ViewFactory {

    public RemoteEndpointRowFactory(ChangeListener2 context) {
        this.context = context;
    }

    public final View create(ObjectInstance type) {
        return new RemoteEndpointRow(this.context, type);
    }

    private ChangeListener2 context;

}
