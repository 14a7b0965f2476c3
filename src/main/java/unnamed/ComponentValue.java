/*
 * Adapts a Slider to the ValueComponent interface by forwarding value access, the Swing component
 * and listener registration straight to the wrapped slider, keeping no state of its own.
 */
package unnamed;

import javax.swing.JComponent;

public final class ComponentValue implements ValueComponent {

    private final Slider slider;

    public ComponentValue(Slider slider) {
        this.slider = slider;
    }

    public final void setValue(Object value) {
        this.slider.setValue(value);
    }

    public final Object getValue() {
        return this.slider.getValue();
    }

    public final JComponent getComponent() {
        return this.slider.getComponent();
    }

    public final void addListener(ChangeListener5 listener) {
        this.slider.addListener(listener);
    }

    public final void removeListener(ChangeListener5 listener) {
        this.slider.removeListener(listener);
    }
}
