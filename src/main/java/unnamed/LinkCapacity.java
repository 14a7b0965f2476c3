package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a radio card's link: its capacity as the terminal reports it at the card's slot
 * (CAPACITY). The link is known once the capacity was read; every change of the capacity is told
 * to the listeners of the value (ChangeListener2) and of the model (ValueChangeListener2).
 */
public final class LinkCapacity extends ObservableValue implements ChangeListener4, DataBinder
{
    /** True once the terminal reported the link's capacity. */
    public boolean known;

    private final Described described;
    private final ValueFilter capacity;
    private final List listeners = new ArrayList();

    public LinkCapacity(Described described, TableRegistry registry, ProtectionContext slot)
    {
        super(described, Integer.class, new Integer(0));
        Checks.requireNonNull(registry, slot);
        this.described = described;
        capacity = registry.getCachedModel(PortKey.forAttribute(slot, Attributes.CAPACITY));
        capacity.itemAdded(new Callback() {
            public final void run() {
                capacityChanged();
            }
        });
    }

    private void capacityChanged()
    {
        Object value = capacity.getValue();
        if (!(value instanceof Number))
            return;
        known = true;
        commit(new Integer(((Number) value).intValue()));
        ChangeEvent3 event = new ChangeEvent3(this, null);
        Object[] snapshot = listeners.toArray();
        for (int i = 0; i < snapshot.length; i++)
            ((ValueChangeListener2) snapshot[i]).onValueChanged(event);
    }

    /** The link's capacity; 0 until it was read. */
    public final int getCapacity()
    {
        return ((Integer) getValue()).intValue();
    }

    public final void onItemAdded(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        listeners.remove(listener);
    }

    public final boolean isVisible()
    {
        return known;
    }

    public final String getTitle3()
    {
        return described.describe();
    }

    /** The link state is read from the terminal only: a value handed to it is not kept. */
    public final void accept(Object value)
    {
    }

    public final boolean isValid()
    {
        return known;
    }

    public final boolean isEditable()
    {
        return false;
    }

    /** Holds no edits, so there is nothing to drop. */
    public final void reset()
    {
    }

    /** The link state is read from the terminal only: there is nothing to write. */
    public final void update(Object value, DataChangeListener listener)
    {
    }
}
