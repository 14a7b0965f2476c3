package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Read-only views of collections.
 */
public final class Views {
    private Views() {
    }

    public static Set unmodifiableSet(Set set) {
        return Collections.unmodifiableSet(set);
    }
}
