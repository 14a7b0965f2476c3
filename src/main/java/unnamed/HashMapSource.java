/*
 * Each get call builds a fresh HashMap, wraps it, fills it from the provider through
 * TableLayoutVisitor.fillInfo and returns it; the host argument is not kept.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HashMapSource implements MapSource {
    private final ModuleInfoProvider provider;

    public HashMapSource(Host host, ModuleInfoProvider provider) {
        this.provider = provider;
    }

    public final Map get() {
        MapBase map;
        TableLayoutVisitor.fillInfo(map = MapWrapper.wrap(new HashMap()), provider);
        return map;
    }
}
