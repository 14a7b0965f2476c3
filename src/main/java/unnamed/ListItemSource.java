package unnamed;

import java.util.List;

/**
 * A model offering a list of items; {@link ChoiceComponent} shows the items of one of two such
 * sources.
 */
public interface ListItemSource {

    /** The items, in display order. */
    List getList();

    /** The number of items. */
    int size();
}
