package unnamed;

/**Marks the model for revalidation and notifies its listeners while the model is active.*/
public final class ActivationCallback implements Callback {

    private final ComponentModel model;

    public ActivationCallback(ComponentModel model) {
        super();

        this.model = model;
    }

    /**
     * Does nothing while the model is inactive, leaving the dirty cache as it is.
     */
    public final void run() {
        if(model.isActive()) {
            ComponentModel.setValidating(model, false);
            ComponentModel.fireChange(model, ModelChange.ITEM_CHANGE, null);
        }
    }
}
