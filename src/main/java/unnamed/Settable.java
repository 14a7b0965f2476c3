package unnamed;

import java.util.List;

/**
 * A component holding a list of settings read from the terminal (for example the protection
 * types it offers); null until the first read.
 */
public interface Settable {

    List getItems();
}
