package unnamed;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

/**
 * The list of terminal addresses offered at start-up: the recent addresses kept in the
 * preferences, then the default (maintenance port) address. The selected text is what the user
 * typed or picked.
 */
public final class HostSelector extends DefaultComboBoxModel {
    private final String defaultHost;

    public HostSelector(String defaultHost) {
        this.defaultHost = defaultHost;
    }

    /** Refills the list from the preferences and selects the most recent address. */
    public void clear() {
        removeAllElements();
        for (Iterator it = AppPreferences.getValues(); it.hasNext();) {
            addElement(it.next());
        }
        if (getIndexOf(defaultHost) < 0) {
            addElement(defaultHost);
        }
        setSelectedItem(getElementAt(0));
    }

    /** Keeps the selected address first in the recent addresses. */
    public void commit() {
        AppPreferences.setAllValues((String) getSelectedItem());
    }
}
