/*
 * Routes events from the model's child list back into the model. ITEM_CHANGE invalidates the dirty
 * cache, ENABLED_CHANGE sets the enabled state, and MODEL_CHANGE is reposted from the model with
 * the same payload.
 */
package unnamed;

public final class ModelChangeListener implements ModelListener {

    private final ComponentModel model;

    private ModelChangeListener(ComponentModel model) {
        this.model = model;
    }

    public ModelChangeListener(ComponentModel model, ActivationCallback ignored) {
        this(model);
    }

    public final void onEvent(ValueEvent3 e) {
        // Source and kind checks run only when assertions are enabled; otherwise any other kind is
        // ignored.
        assert e.getSource() == ComponentModel.getChildren(model) : "This listener is only for the logical components model!";


        if(e.source == ModelChange.ITEM_CHANGE) {
            ComponentModel.handleChange(model, (ItemChangeListener)e.payload);
        } else if(e.source == ModelChange.ENABLED_CHANGE) {
            ComponentModel.handleEnabled(model, (Boolean)e.payload);
        } else if(e.source == ModelChange.MODEL_CHANGE) {
            ComponentModel.fireChange(model, ModelChange.MODEL_CHANGE, e.payload);
        } else {
            assert false: "This listener should only get model changes for logical component changes!";
        }
    }
}
