package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The choice behind an AutoCompleteField: the items to choose from, a filter that narrows the
 * list shown in the popup, the item highlighted in that list, and the committed selection.
 * Listeners hear of every new committed selection.
 */
public final class TransactionState
{
    /** The filtered items and their highlight, as one list model and selection model. */
    public final FilteredModel model = new FilteredModel();
    private final List items;
    private final List listeners = new ArrayList();
    private Object selectedItem;

    public TransactionState(Collection items)
    {
        this.items = new ArrayList(items);
        model.setFilter("");
    }

    public void addListener(Listener2 listener)
    {
        listeners.add(listener);
    }

    public Object getSelectedItem()
    {
        return selectedItem;
    }

    /** Commits the item and highlights it in the list; null is ignored. */
    public void setSelectedItem(Object item)
    {
        if (item == null)
            return;
        selectedItem = item;
        model.highlight(model.shown.indexOf(item));
        for (int i = 0; i < listeners.size(); i++)
            ((Listener2)listeners.get(i)).onChange(item);
    }

    /** Moves the highlight one item down, stopping at the last. */
    public void selectNext()
    {
        int i = model.getMinSelectionIndex();
        if (i + 1 < model.getSize())
            model.highlight(i + 1);
    }

    /** Moves the highlight one item up, stopping at the first. */
    public void selectPrevious()
    {
        int i = model.getMinSelectionIndex();
        if (i > 0)
            model.highlight(i - 1);
        else if (i < 0 && model.getSize() > 0)
            model.highlight(0);
    }

    /** Commits the highlighted item, if any. */
    public void confirm()
    {
        int i = model.getMinSelectionIndex();
        if (i >= 0 && i < model.getSize())
            setSelectedItem(model.getElementAt(i));
    }

    /**
     * Shows only the items whose text holds the filter, ignoring case; "" shows all. The committed
     * item stays highlighted when it is shown, otherwise the first match is.
     */
    public void setFilter(String filter)
    {
        model.setFilter(filter);
    }

    /** The list of the items that pass the filter, with single selection as the highlight. */
    public final class FilteredModel extends DefaultListSelectionModel implements ListModel
    {
        private final List shown = new ArrayList();

        FilteredModel()
        {
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        void setFilter(String filter)
        {
            String key = filter.toLowerCase();
            int oldSize = shown.size();
            shown.clear();
            for (int i = 0; i < items.size(); i++)
            {
                Object item = items.get(i);
                if (String.valueOf(item).toLowerCase().indexOf(key) >= 0)
                    shown.add(item);
            }
            ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0,
                                                    Math.max(oldSize, shown.size()) - 1);
            ListDataListener[] dataListeners = listenerList.getListeners(ListDataListener.class);
            for (int i = 0; i < dataListeners.length; i++)
                dataListeners[i].contentsChanged(event);
            int index = shown.indexOf(selectedItem);
            highlight(index >= 0 ? index : (shown.isEmpty() ? -1 : 0));
        }

        void highlight(int index)
        {
            if (index < 0)
                clearSelection();
            else
                setSelectionInterval(index, index);
        }

        public int getSize()
        {
            return shown.size();
        }

        public Object getElementAt(int index)
        {
            return shown.get(index);
        }

        public void addListDataListener(ListDataListener listener)
        {
            listenerList.add(ListDataListener.class, listener);
        }

        public void removeListDataListener(ListDataListener listener)
        {
            listenerList.remove(ListDataListener.class, listener);
        }
    }
}
