package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An IpAddressField that tells its change listeners each time a new accepted address is typed.
 */
public class AddressField extends IpAddressField {
    private final List listeners = new ArrayList();

    public AddressField(DefaultAddress validator) {
        super(validator);
    }

    public final void addChangeListener(ChangeListener5 listener) {
        listeners.add(listener);
    }

    public final void removeChangeListener(ChangeListener5 listener) {
        listeners.remove(listener);
    }

    public void onAddressChanged() {
        ChangeEvent4 event = new ChangeEvent4(this);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((ChangeListener5) all[i]).onChange(event);
        }
    }
}
