/*
 * Screen action that stores a persistent flag and always hands Policy.DEFAULT to its superclass;
 * attaching and detaching do nothing.
 */
package unnamed;

public final class ActionCommand extends ScreenAction {
    public final boolean persistent;

    public ActionCommand(String screenName, ScreenTitles descriptor, 
            java.awt.Component component, NullResultProvider resultProvider, 
            ComponentModel model, EventSink[] itemListeners, boolean persistent) {
        super(screenName, descriptor, component, resultProvider, model, itemListeners, Policy.DEFAULT);
        this.persistent = persistent;
    }

    /**
     * Empty, as is detachFrom, so the context and mode are ignored.
     */
    @Override
    public final void attachTo(AppContext c, ScreenIdentifier mode) {
    }

    @Override
    public final void detachFrom(AppContext c) {
    }
}
