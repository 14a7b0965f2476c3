package unnamed;

import java.util.HashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A spinner whose value listeners are {@link ChangeListener5}s: each is told once per change of
 * the spinner's value.
 */
public class Slider extends JSpinner {

    /** ChangeListener5 to the Swing listener registered for it. */
    private final Map adapters = new HashMap();

    public Slider() {
        super();
    }

    public Slider(SpinnerModel model) {
        super(model);
    }

    /** The spinner itself, as the component to lay out. */
    public JComponent getComponent() {
        return this;
    }

    /** The spinner itself, as the component to lay out. */
    public JComponent getSliderComponent() {
        return this;
    }

    /** The text field of the default editor, or null with another editor. */
    public JFormattedTextField getEditorField() {
        JComponent editor = getEditor();
        return editor instanceof JSpinner.DefaultEditor ? ((JSpinner.DefaultEditor) editor).getTextField() : null;
    }

    public void addListener(final ChangeListener5 listener) {
        Checks.requireNonNull(listener);
        if (adapters.containsKey(listener)) {
            return;
        }
        ChangeListener adapter = new ChangeListener() {
            public final void stateChanged(ChangeEvent e) {
                listener.onChange(new ChangeEvent4(Slider.this));
            }
        };
        adapters.put(listener, adapter);
        addChangeListener(adapter);
    }

    public void removeListener(ChangeListener5 listener) {
        ChangeListener adapter = (ChangeListener) adapters.remove(listener);
        if (adapter != null) {
            removeChangeListener(adapter);
        }
    }
}
