/*
 * Keeps a filtered, optionally sorted view of an event history's records; a record stays only if
 * every filter accepts it. The view is rebuilt from the source when the history or a filter
 * changes, and only resorted when the comparator reports a change. Every rebuild replaces the item
 * list and then notifies listeners. A filter tied to the saved settings is installed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HistoryFilter extends ViewLifecycleAdapter
  implements SettingsListener
{
  private EventHistory source;
  /**
   * Filters are applied in insertion order, and the first rejection stops checking that record.
   */
  private final List filters = new ArrayList();
  private ColumnComparator comparator = null;
  /**
   * Replaced wholesale on each rebuild and never edited in place, so views returned by getItems
   * earlier keep their old contents.
   */
  private List items = new ArrayList();
  private ValueChangeListener2 sortListener;
  private ValueChangeListener2 filterListener;
  
  public HistoryFilter(Described svc, EventHistory source, SavedSection settings)
  {
    super(svc);
    if (source == null) {
      throw new IllegalArgumentException();
    }
    this.source = source;
    sortListener = new ValueChangeListener2()
    {
      public final void onValueChanged(ChangeEvent3 ev)
      {
        HistoryFilter.handleSortChanged(HistoryFilter.this);
      }
    };
    filterListener = new ValueChangeListener2()
    {
      public final void onValueChanged(ChangeEvent3 ev)
      {
        HistoryFilter.handleFilterChanged(HistoryFilter.this);
      }
    };
    // This first rebuild runs before the settings filter is added and with no comparator, so it
    // holds every source record unsorted; addFilter then rebuilds again.
    rebuild(0);
    bindSource(source);
    bindSource(settings);
    bindListener(source);
    addFilter(new FilteredItem("historyClearFilter", settings));
  }
  
  public final void setComparator(ColumnComparator comp)
  {
    if (comp == null) {
      throw new IllegalArgumentException();
    }
    // The listener is moved off the old comparator, so only the current comparator can trigger
    // resorts.
    if (comparator != null) {
      comparator.onItemRemoved(sortListener);
    }
    comparator = comp;
    comparator.onItemAdded(sortListener);
    
    // Resort only, since a new order doesn't change which items are kept.
    rebuild(2);
  }
  
  public final void addFilter(Filter filter)
  {
    Checks.requireNonNull(filter);
    filters.add(filter);
    filter.onItemAdded(filterListener);
    rebuild(1);
  }
  
  public final List getItems()
  {
    return Collections.unmodifiableList(items);
  }
  
  public final EventRecord getRoot()
  {
    return source.currentRecord();
  }
  
  public final void onSourceChanged(ChangeEvent3 evt)
  {
    refreshAll();
  }
  
  private void refreshAll()
  {
    rebuild(0);
  }
  
  private void resort()
  {
    rebuild(2);
  }
  
  private void refilter()
  {
    rebuild(1);
  }
  
  // 0 and 1 refilter the source records, any other type only resorts the current items.
  private void rebuild(int type)
  {
    List newList;
    if ((type == 0) || (type == 1)) {
      // Filtering restarts from source.records() each time, so a record rejected earlier can
      // return when a filter loosens.
      newList = filter(source.records());
    } else {
      newList = new ArrayList(items);
    }
    sortList(newList);
    items = newList;
    notifyChanged();
  }
  
  private List filter(List items)
  {
    List accepted = new ArrayList();
    for (Iterator it = items.iterator(); it.hasNext();)
    {
      EventRecord event = (EventRecord)it.next();
      boolean acceptEvent = true;
      for (int i = 0; i < filters.size(); i++)
      {
        Filter filter = (Filter)filters.get(i);
        if (!filter.accepts(event))
        {
          acceptEvent = false;
          break;
        }
      }
      if (acceptEvent)
      {
        accepted.add(event);
      }
    }
    return accepted;
  }
  
  private void sortList(List items)
  {
    if (comparator == null) {
      return;
    }
    // Collections.sort is stable, so records that compare equal keep their source order.
    Collections.sort(items, comparator);
  }
  
  public static void handleSortChanged(HistoryFilter p)
  {
    p.resort();
  }
  
  public static void handleFilterChanged(HistoryFilter p)
  {
    p.refilter();
  }
}
