/*
 * Holds a public enabled flag; setEnabled fires a notification with flag true only when the new
 * value differs from the current one.
 */
package unnamed;

public final class ToggleableNode extends ModelController implements Selectable4, Addressable {
    public boolean enabled = false;

    public ToggleableNode(Described context) {
        super(context);
    }

    public final boolean isEnabled3() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            fireWithFlag(true);
        }
    }
}
