/*
 * Holds a clock-source mode and a count, raising the public changed flag whenever a setter stores
 * a different value. refreshAll and resetState call the base component's refresh, attach and
 * detach, while the listener callbacks do nothing.
 */
package unnamed;

public class ModalState extends BaseComponent
        implements ModeListener {

    /**
     * Only ever set to true by this class; nothing here clears it.
     */
    public boolean changed = false;
    private NpcTdmClockSource mode = NpcTdmClockSource.NONE;
    private int count = 0;

    public ModalState(Described parent) {
        super(parent);
    }

    public final NpcTdmClockSource getMode() {
        return this.mode;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * NONE is only the initial value and cannot be set again; setting the current mode leaves
     * changed untouched.
     */
    public final void setMode(NpcTdmClockSource mode) {
        Checks.requireNonNull(mode);
        if (mode == NpcTdmClockSource.NONE)
            throw new IllegalArgumentException();
        if (!mode.equals(this.mode)) {
            this.mode = mode;
            this.changed = true;
        }
    }

    public final void setCount(int value) {
        if (this.count != value) {
            this.count = value;
            this.changed = true;
        }
    }

    public void refreshAll() {
        // refresh runs before attach.
        refresh();
        attach();
    }

    public void onShow() {
    }

    public void onCountChanged(int value) {
    }

    public void resetState() {
        detach();
    }

    public void onEnabledChanged(boolean value) {
    }
}
