package unnamed;

import java.util.Comparator;

public class ColumnComparator implements Comparator, ItemChangeListener {
    /**
     * Modes: 0 key, 1 label, 2 category, 3 timestamp, 4 priority then origin name, 5 flagged. 4 is
     * the default.
     */
    public int mode = 4;

    public boolean ascending = true;

    private ListenerSet listenerList = new ListenerSet();

    private final ChangeEvent3 notifier;

    public ColumnComparator(String t)
    {
        notifier = new ChangeEvent3(this, t);
    }

    /**
     * A mode outside 0 to 5 throws and leaves the state unchanged. Listeners fire only on a real
     * change.
     */
    public final void setSortOrder(int mode, boolean ascending)
    {
        if(mode < 0 || mode > 5)
            throw new IllegalArgumentException();
        if(this.mode != mode || this.ascending != ascending)
        {
            this.mode = mode;
            this.ascending = ascending;
            fireChanged();
        }
    }

    public int compare(Object o1, Object o2)
    {
        int result = 0;
        // Both arguments must be EventRecords, or IllegalArgumentException is thrown.
        if(!(o1 instanceof EventRecord) || !(o2 instanceof EventRecord))
            throw new IllegalArgumentException((new StringBuffer()).append("This shouldn't happen ").append(o1.getClass()).append(" ").append(o2.getClass()).toString());
        EventRecord ve1 = (EventRecord)o1;
        EventRecord ve2 = (EventRecord)o2;
        switch(mode)
        {
        case 4:
            if((result = compareInts(ve1.priority, ve2.priority)) == 0)
                result = ve1.origin.name.compareTo(ve2.origin.name);
            break;

        case 3:
            result = ve1.timestamp.compareTo(ve2.timestamp);
            break;

        case 2:
            result = ve1.category.compareTo(ve2.category);
            break;

        case 0:
            result = ve1.key.compareTo(ve2.key);
            break;

        case 1:
            result = ve1.getLabel().compareTo(ve2.getLabel());
            break;

        case 5:
            // In ascending order, unflagged records come before flagged ones.
            result = (ve1.isFlagged() ? 1 : 0) - (ve2.isFlagged() ? 1 : 0);
            break;

        default:
            // setSortOrder only accepts modes 0 to 5
            assert false;
            break;
        }
        // Descending flips only the chosen key. The index tiebreak below stays ascending either
        // way.
        if(!ascending)
            result *= -1;
        if(result == 0)
            result = (new Integer(ve1.index)).compareTo(new Integer(ve2.index));
        return result;
    }

    /**
     * Avoids x - y, which can overflow when the values are far apart.
     */
    private static int compareInts(int x, int y)
    {
        if(x < y)
            return -1;
        return x <= y ? 0 : 1;
    }

    public final void onItemAdded(ValueChangeListener2 listener)
    {
        listenerList.add(listener);
    }

    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        listenerList.remove(listener);
    }

    private void fireChanged()
    {
        listenerList.fire(notifier);
    }

}
