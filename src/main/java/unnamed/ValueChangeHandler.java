/*
 * Forwards value changes from the root scope to the model, passing the event source as the changed
 * item.
 */
package unnamed;

public final class ValueChangeHandler implements ValueChangeListener2 {

    private final ComponentModel model;

    public ValueChangeHandler(ComponentModel model) {
        this.model = model;

    }

    public final void onValueChanged(ChangeEvent3 evt) {
        ComponentModel.handleChange(model, (ItemChangeListener)evt.getSource());
    }
}
