package unnamed;

/**
 * Base of the models that back a table or a panel of a screen: a view model started, paused and
 * stopped with the screen, described by the component's context.
 */
public class BaseItem extends ViewLifecycleAdapter {
    public BaseItem(Described context) {
        super(context);
    }
}
