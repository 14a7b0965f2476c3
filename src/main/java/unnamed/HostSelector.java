package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

/**
 * The list of terminal addresses offered at start-up: the recent addresses kept in the
 * preferences, then the default (maintenance port) address, then the terminals discovery found.
 * The selected text is what the user typed or picked.
 */
public final class HostSelector extends DefaultComboBoxModel {
    private final String defaultHost;
    /** The terminals discovery found, by address text. */
    private final Map found = new LinkedHashMap();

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
        for (Iterator it = found.keySet().iterator(); it.hasNext();) {
            Object address = it.next();
            if (getIndexOf(address) < 0) {
                addElement(address);
            }
        }
        setSelectedItem(getElementAt(0));
    }

    /** Keeps the selected address first in the recent addresses. */
    public void commit() {
        AppPreferences.setAllValues((String) getSelectedItem());
    }

    /**
     * Lists a terminal discovery found, keeping the selection; a terminal already known takes the
     * name it gives now, one that gives none keeps the name it had.
     */
    public void addHost(NetworkHost host) {
        NetworkHost known = (NetworkHost) found.get(host.name);
        if (known == null) {
            found.put(host.name, host);
        } else if (host.hasDescription()) {
            known.copyFrom(host);
        }
        if (getIndexOf(host.name) < 0) {
            addElement(host.name);
        } else {
            int index = getIndexOf(host.name);
            fireContentsChanged(this, index, index);
        }
    }

    /** The terminal discovery found at this address, or null. */
    public NetworkHost getHost(Object address) {
        return (NetworkHost) found.get(address);
    }

    /** How an address shows in the list: the maintenance port marked, and the terminal's name. */
    public String getDisplayText(Object address) {
        if (address == null) {
            return "";
        }
        NetworkHost host = getHost(address);
        String text = StartupModel.isDefaultHost(address.toString())
                ? address + " " + new NetworkHost(address.toString(), null, null).getDisplayName() : address.toString();
        return host != null && host.getDescription().length() > 0 ? text + "  " + host.getDescription() : text;
    }
}
