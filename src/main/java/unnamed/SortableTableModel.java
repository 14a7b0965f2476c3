/*
 * Table model over a private copy of a list, kept sorted by a ColumnComparator that starts on
 * "name". A column chosen in the view is translated into the comparator's sort mode. A listener on
 * the comparator re-sorts the live list and refreshes the whole table whenever the comparator
 * notifies it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortableTableModel extends EventTableModel
{
    private List items;
    private ColumnComparator sorter;
    
    public SortableTableModel() {
        this.items = new ArrayList<Object>();
        (this.sorter = new ColumnComparator("name")).onItemAdded(new ValueChangeListener2() {
            public final void onValueChanged(final ChangeEvent3 changeEvent3) {
                Collections.sort(itemsOf(SortableTableModel.this), sorterOf(SortableTableModel.this));
                SortableTableModel.this.fireTableDataChanged();
            }
        });
    }
    
    public final void setItems(final List list) {
        // The caller's list is copied, so later changes to that list do not reach the table.
        this.items = new ArrayList(list);
        Collections.sort(this.items, this.sorter);
        this.fireTableDataChanged();
    }
    
    @Override
    public final void setSelectedRow(final int n) {
        int n2 = 0;
        // View columns map to sorter modes as 0 to 0, 1 to 2, 2 to 1, 3 to 5, 4 to 3 and 5 to 4,
        // and any other value to 4; getSelectedRow applies the reverse mapping.
        switch (n) {
            case 0: {
                n2 = 0;
                break;
            }
            case 1: {
                n2 = 2;
                break;
            }
            case 2: {
                n2 = 1;
                break;
            }
            case 3: {
                n2 = 5;
                break;
            }
            case 4: {
                n2 = 3;
                break;
            }
            case 5: {
                n2 = 4;
                break;
            }
            default: {
                n2 = 4;
                break;
            }
        }
        // The flag is true only when the current mode is chosen again while the sorter is not
        // ascending; for example, with mode 2 and ascending false, choosing view column 1 passes
        // true.
        this.sorter.setSortOrder(n2, this.sorter.mode == n2 && !this.sorter.ascending);
    }
    
    @Override
    public final boolean isSelectable() {
        return this.sorter.ascending;
    }
    
    @Override
    public final int getSelectedRow() {
        // A mode outside 0 to 5 reports -1.
        switch (this.sorter.mode) {
            case 0: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 5: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public final List getRows() {
        // Returns the live sorted list, not a copy.
        return this.items;
    }
    
    public static List itemsOf(final SortableTableModel sortableTableModel) {
        return sortableTableModel.items;
    }
    
    public static ColumnComparator sorterOf(final SortableTableModel sortableTableModel) {
        return sortableTableModel.sorter;
    }
}
