/*
 * Model controller with a public enabled flag that stays false until setEnabled changes it.
 */
package unnamed;

public final class FlaggedPanel extends ModelController {
    public boolean enabled = false;

    public FlaggedPanel(Described n) {
        super(n);
    }

    public final void setEnabled(boolean v) {
        enabled = v;
    }
}
