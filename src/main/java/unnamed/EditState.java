package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The change listeners of a text component and whether its text was edited since they last heard
 * of it. The component sets notifyEnabled when its document changes and clears it when an edit
 * starts or its text is set without notice.
 */
public final class EditState {
    /** True while an edit has not been reported to the listeners yet. */
    public boolean notifyEnabled = false;

    private final List listeners = new ArrayList();
    private final List sources = new ArrayList();

    /** Adds a listener; its events name the given component as their source. */
    public void addListener(ChangeListener5 listener, Object source) {
        listeners.add(listener);
        sources.add(source);
    }

    public void removeListener(ChangeListener5 listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            sources.remove(index);
        }
    }

    /** Tells the listeners of an unreported edit; does nothing when there is none. */
    public void notifyChange() {
        if (notifyEnabled) {
            fire();
        }
    }

    /** Tells the listeners that the text was committed, whether or not it was edited. */
    public void notifyCommit() {
        fire();
    }

    private void fire() {
        notifyEnabled = false;
        Object[] all = listeners.toArray();
        Object[] from = sources.toArray();
        for (int i = 0; i < all.length; i++) {
            ((ChangeListener5) all[i]).onChange(new ChangeEvent4(from[i]));
        }
    }
}
