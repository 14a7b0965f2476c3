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

    /**
     * Text that already shows the address given stays as typed, caret and all: a screen shows the
     * address again from the field's own change, while the document is still notifying.
     */
    public void setText(String text) {
        String shown = getText();
        if (!Direction.isValid(text) || !Direction.isValid(shown) || !Direction.parse(text).equals(Direction.parse(shown)))
            super.setText(text);
    }

    public void onAddressChanged() {
        ChangeEvent4 event = new ChangeEvent4(this);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((ChangeListener5) all[i]).onChange(event);
        }
    }
}
