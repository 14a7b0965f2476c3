/*
 * Adapts a FocusCheckBox to the ValueComponent contract with an inverted Boolean: a checked box
 * reads as false, and setting true clears the box. Value listeners are registered directly on the
 * box.
 */
package unnamed;

import javax.swing.JComponent;

public final class CheckBoxBinding2 implements ValueComponent
{
    private final FocusCheckBox checkBox;
    
    public CheckBoxBinding2(final FocusCheckBox checkBox) {
        this.checkBox = checkBox;
    }
    
    @Override
    public final void setValue(final Object o) {
        // The cast unboxes, so anything other than a non-null Boolean throws here.
        this.checkBox.setSelected(!(Boolean)o);
    }
    
    @Override
    public final Object getValue() {
        return !this.checkBox.isSelected();
    }
    
    @Override
    public final JComponent getComponent() {
        return this.checkBox;
    }
    
    @Override
    public final void addListener(final ChangeListener5 changeListener5) {
        this.checkBox.addValueListener(changeListener5);
    }
    
    @Override
    public final void removeListener(final ChangeListener5 changeListener5) {
        this.checkBox.removeValueListener(changeListener5);
    }
}
