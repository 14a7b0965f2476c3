/*
 * Wraps an AWT component as a component item whose only live behaviour is placement: bind adds the
 * component with its labels to the app context, unbind removes it, and request, reset, enable and
 * close do nothing.
 */
package unnamed;

public class ConnectionBinding extends ComponentItem {
    public ConnectionBinding(String name, ScreenTitles descriptor, java.awt.Component component, Policy policy) {
        super(name, descriptor, component, policy);
    }

    public final void onRequest(StateListener spec) {
    }
    
    public final void reset() {
    }
    
    public final void setEnabled(boolean flag) {
    }
    
    public final void close() {
    }
    
    public final void bind(AppContext context, ScreenIdentifier ident) {
        assert context != null;
        context.add(component, getLabels());
    }
    
    public final void unbind(AppContext context) {
        assert context != null;
        context.remove(component);
    }
}
