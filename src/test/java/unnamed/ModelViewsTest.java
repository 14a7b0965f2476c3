package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the filtering and sorting views over a row source, of SortedItemSet and of the group
 * selection model.
 */
public class ModelViewsTest {

    /** A one-column row source whose callbacks follow the ItemListener2 convention. */
    static final class Rows implements RowSource {
        final List values;
        final List callbacks = new ArrayList();
        boolean enabled = true;

        Rows(Object[] values) {
            this.values = new ArrayList(Arrays.asList(values));
        }

        void changed() {
            for (Object c : new ArrayList(callbacks)) {
                ((Callback) c).run();
            }
        }

        public Object getValueAt(int row, Object column) {
            return values.get(row);
        }

        public boolean tryUpdate(int row, Object column, Object value) {
            values.set(row, value);
            return true;
        }

        public int getRowCount() {
            return values.size();
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isVisible() {
            return true;
        }

        public void itemAdded(Callback c) {
            callbacks.add(c);
        }

        public void itemRemoved(Callback c) {
            callbacks.add(c);
        }

        public void itemChanged(Callback c) {
            callbacks.remove(c);
        }

        public boolean isActive() {
            return !callbacks.isEmpty();
        }
    }

    static final Callback NOTHING = new Callback() {
        public void run() {
        }
    };

    static List column(RowSource view) {
        List out = new ArrayList();
        for (int i = 0; i < view.getRowCount(); i++) {
            out.add(view.getValueAt(i, "c"));
        }
        return out;
    }

    @Test
    public void sortedViewReordersRowsOnSourceChangeAndWritesThrough() {
        Rows rows = new Rows(new Object[] {"b", "c", "a"});
        SortedView view = new SortedView(rows, "c", Collections.reverseOrder());
        // Source order until the source first changes.
        assertEquals(Arrays.asList("b", "c", "a"), column(view));

        final int[] told = {0};
        view.itemAdded(new Callback() {
            public void run() {
                told[0]++;
            }
        });
        rows.changed();
        assertEquals(Arrays.asList("c", "b", "a"), column(view));
        assertTrue(told[0] > 0);

        // View row 0 is source row 1.
        view.tryUpdate(0, "c", "z");
        assertEquals("z", rows.values.get(1));
    }

    @Test
    public void filteredViewShowsOnlyMatchingRowsOfAnEnabledSource() {
        Rows rows = new Rows(new Object[] {"a", "b", "a"});
        FilteredView view = new FilteredView(rows, "c", "a");
        view.itemAdded(NOTHING);
        rows.changed();
        assertEquals(2, view.getRowCount());
        view.tryUpdate(1, "c", "x");
        assertEquals(Arrays.asList("a", "b", "x"), rows.values);

        rows.enabled = false;
        rows.changed();
        assertEquals(0, view.getRowCount());
    }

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
