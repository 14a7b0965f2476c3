package unnamed;

import java.util.Map;

/**
 * A map whose keys can be walked with a MapIterator.
 */
public interface MapBase extends Map
{
    /** Walks the keys, in the map's order. */
    MapIterator iterator();
}
