package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Rules of SortedItemSet and of the group selection model.
 */
public class ModelViewsTest {

    @Test
    public void sortedItemSetKeepsOneOfEachInOrder() {
        SortedItemSet set = new SortedItemSet(new SortedItem("b"));
        set.add(new SortedItem("a"));
        set.add(new SortedItem("b"));
        assertEquals("a\nb", set.toText());
        assertEquals("a", set.first().text);

        SortedItemSet other = new SortedItemSet(new SortedItem("a"));
        other.addAll(set);
        assertEquals(set, other);
        assertEquals(set.hashCode(), other.hashCode());
        assertTrue(new SortedItemSet().isEmpty());
        assertEquals("", new SortedItemSet().toText());
    }

    /** Records the last state each group was told. */
    static final class Group implements BooleanStateListener {
        Boolean first;
        Boolean second;

        public void onFirstState(boolean b) {
            first = Boolean.valueOf(b);
        }

        public void onSecondState(boolean b) {
            second = Boolean.valueOf(b);
        }
    }

    @Test
    public void selectionModelSelectsOnlyGroupMembersAndRestoresTheDefault() {
        SelectionModel2 model = new SelectionModel2();
        Group g1 = new Group();
        Group g2 = new Group();
        model.addToGroup("x", g1, false);
        model.addToGroup("y", g1, true);
        model.addToGroup("z", g2, true);
        final int[] told = {0};
        model.addSelectionListener(new Callback() {
            public void run() {
                told[0]++;
            }
        });

        model.select("z");
        assertEquals("z", model.selected);
        assertEquals(Boolean.FALSE, g1.first);
        assertEquals(Boolean.TRUE, g2.first);
        model.select("z");
        assertEquals(1, told[0]);

        // Outside every group: nothing is selected.
        model.select("nowhere");
        assertNull(model.selected);
        assertEquals(Boolean.FALSE, g2.first);

        // The first object added with selectOnAdd is the default.
        model.reselect();
        assertEquals("y", model.selected);
        assertEquals(Boolean.TRUE, g1.first);
    }

    @Test
    public void readOnlySelectionModelIgnoresClearAndRefreshButSelects() {
        SelectionModel2 model = new SelectionModel2(true);
        Group g = new Group();
        model.addToGroup("x", g, false);
        final List seen = new ArrayList();
        model.addChangeListener(new ChangeObserver() {
            public void onChange(Object value) {
                seen.add(value);
            }
        });
        model.clear();
        model.refreshStates("x");
        assertNull(g.second);
        assertTrue(seen.isEmpty());
        model.select("x");
        assertEquals("x", model.selected);

        SelectionModel2 open = new SelectionModel2();
        open.addToGroup("x", g, false);
        open.addChangeListener(new ChangeObserver() {
            public void onChange(Object value) {
                seen.add(value);
            }
        });
        open.refreshStates("x");
        assertEquals(Boolean.TRUE, g.second);
        open.clear();
        assertEquals(Boolean.FALSE, g.second);
        assertEquals(Arrays.asList(new Object[] {"x", null}), seen);
    }
}
