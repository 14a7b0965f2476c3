package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot of the Ethernet card's switch diagram: a port (P1 to P4) or a transport channel (C1,
 * C2) of the card, with what the terminal holds for it in transparent mode: whether the slot takes
 * part in the aggregation, and its weight (its share of the 16 weights the aggregated slots
 * divide). The slot is a record (View) of the terminal's aggregation table: its two objects are
 * read and written at the slot's instance (ports 1 to 4, channels 6 and 7). A slot no row of the
 * table was read for is not present on the card and is not shown.
 * <p>
 * The screens name the same few values of a slot differently, so each value is reachable under
 * the names they use: the aggregation flag as {@link #active}, {@link #toggle},
 * {@link #enabled}, {@link #aggregated}, {@link #label} and {@link #buttonKey}; the weight as
 * {@link #allocation}, {@link #weight}, {@link #slot}, {@link #content} and {@link #labelKey};
 * the presence as {@link #visibility}, {@link #settings} and {@link #panel}; the placement in
 * the diagram as {@link #alignment}, {@link #side} and {@link #weighted}.
 */
public final class LevelInfo implements View
{
    /** The sum of the weights of the aggregated slots when the weights are balanced. */
    public static final int TOTAL_WEIGHT = 16;

    /** The slot's label, e.g. "P1" or "C2" (empty for a slot the card does not have). */
    public final String title;
    /** Width of the edge drawn around the slot's box. */
    public final int edge;
    /** Space between the box's edge and its label. */
    public final int padding;
    /** Row of the slot in the diagram, from 0 at the top. */
    public final int row;
    /** Same as {@link #row}: the slot's row in the weights panel. */
    public final int index;
    /** The port or channel; null for a slot the card does not have. */
    public final ChannelPort port;
    /** The instance of the slot's objects in the aggregation table. */
    public final ObjectInstance table;

    /** Where the slot sits in the diagram: channels on the right, ports on the left. */
    public final Placement alignment;
    public final Placement side;
    public final Placement weighted;

    /** Whether the slot takes part in the aggregation (a terminal object of the slot). */
    public final Flag active;
    public final Flag toggle;
    public final Flag enabled;
    public final Flag aggregated;
    public final Flag label;
    public final ObservableProperty buttonKey;

    /** The slot's weight, 0 to {@link #TOTAL_WEIGHT} (a terminal object of the slot). */
    public final Share allocation;
    public final Share weight;
    public final Share slot;
    public final Share content;
    public final ObservableProperty labelKey;

    /** Whether the card has the slot: set once a row of the aggregation table was read for it. */
    public final Flag visibility;
    public final Flag settings;
    public final Flag panel;
    /** Whether the slot is missing on the card (no marker is drawn for it). */
    public final Missing handler;

    private final List listeners = new ArrayList();
    private final EventBatch probeSet = new EventBatch();

    private final ChangeListener2 relay = new ChangeListener2()
    {
        public final void onChange(FlagEvent event)
        {
            fire(event);
        }
    };

    private final SelectionListener events = new SelectionListener()
    {
        public final void onSelect(ChangeListener2 listener)
        {
            synchronized (listeners)
            {
                if (!listeners.contains(listener))
                    listeners.add(listener);
            }
        }

        public final void onDeselect(ChangeListener2 listener)
        {
            synchronized (listeners)
            {
                listeners.remove(listener);
            }
        }
    };

    /**
     * @param title the slot's label
     * @param edge width of the box's edge
     * @param padding space inside the box
     * @param row the slot's row in the diagram
     * @param port the port or channel (null for a slot the card does not have)
     * @param table the instance of the slot's objects
     */
    public LevelInfo(String title, int edge, int padding, int row, ChannelPort port, ObjectInstance table)
    {
        Checks.requireNonNull(title, table);
        this.title = title;
        this.edge = edge;
        this.padding = padding;
        this.row = row;
        this.index = row;
        this.port = port;
        this.table = table;

        Placement placement = new Placement(port != null && port.isChannel());
        alignment = placement;
        side = placement;
        weighted = placement;

        Flag present = new Flag(title + " Present", null, table, null);
        Flag member = new Flag(title + " Aggregated", Attributes.ETH_AGGREGATION_MEMBER, table, present);
        active = member;
        toggle = member;
        enabled = member;
        aggregated = member;
        label = member;
        buttonKey = member;

        Share share = new Share(title + " Aggregation Weight", Attributes.ETH_AGGREGATION_WEIGHT, table);
        allocation = share;
        weight = share;
        slot = share;
        content = share;
        labelKey = share;

        visibility = present;
        settings = present;
        panel = present;
        handler = new Missing(present);

        probeSet.add(member);
        probeSet.add(share);
        member.addListener(relay);
        share.addListener(relay);
        present.addListener(relay);
    }

    /** The objects of the slot, read and written by the aggregation table's binder. */
    public final EventBatch getProbeSet()
    {
        return probeSet;
    }

    /** The listeners of a slot hear of every change of its values (flag set for edits). */
    public final SelectionListener getEvents()
    {
        return events;
    }

    /** Takes the aggregation flag and the weight of another slot: an edit. */
    public final void copyFrom(LevelInfo other)
    {
        active.setOn(other.active.isOn());
        allocation.setAllocation(other.allocation.getAllocation());
    }

    /** Takes the slot out of the aggregation, with no weight: an edit. */
    public final void reset()
    {
        active.setOn(false);
        allocation.setAllocation(0);
    }

    private void fire(FlagEvent event)
    {
        Object[] all;
        synchronized (listeners)
        {
            all = listeners.toArray();
        }
        FlagEvent relayed = new FlagEvent(this, event.flag);
        for (int i = 0; i < all.length; i++)
            ((ChangeListener2) all[i]).onChange(relayed);
    }

    public String toString()
    {
        return title + "[" + table + "] aggregated=" + active.isOn() + " weight=" + allocation.getAllocation();
    }

    /** The slot's side of the diagram. */
    public static final class Placement
    {
        private final boolean channel;

        Placement(boolean channel)
        {
            this.channel = channel;
        }

        /** Channels are drawn in the right column, their text aligned left. */
        public final boolean isLeft()
        {
            return channel;
        }

        /** Channels are reached from the left (leading) edge of their box. */
        public final boolean isLeading()
        {
            return channel;
        }

        /** Channels get their own weight slices. */
        public final boolean isWeighted()
        {
            return channel;
        }
    }

    /** Whether the slot is missing, over its presence. */
    public static final class Missing
    {
        private final Flag present;

        Missing(Flag present)
        {
            this.present = present;
        }

        public final boolean computeValue()
        {
            return !present.isOn();
        }
    }

    /**
     * A yes/no value of the slot. With an object it is a terminal object of the slot's instance
     * (integer truth value, 1 = true, 2 = false), read and written with the slot.
     */
    public static final class Flag extends SlotValue
    {
        private final Flag readMarker;
        private boolean on;

        /**
         * @param readMarker a flag set when this one is read from the terminal (null for none)
         */
        Flag(String name, NamedItem2 object, ObjectInstance instance, Flag readMarker)
        {
            super(name, object, instance);
            this.readMarker = readMarker;
        }

        public final boolean isOn()
        {
            return on;
        }

        public final boolean isSet()
        {
            return on;
        }

        public final boolean isVisible()
        {
            return on;
        }

        public final boolean isBalanced()
        {
            return on;
        }

        /** Sets the value: an edit (listeners hear the flag set). */
        public final void setOn(boolean on)
        {
            set(on, true);
        }

        /** Sets the value as the terminal holds it. */
        public final void take(boolean on)
        {
            set(on, false);
        }

        private void set(boolean on, boolean edit)
        {
            synchronized (this)
            {
                if (this.on == on)
                    return;
                this.on = on;
            }
            fire(edit);
        }

        public final Object getPropertyValue()
        {
            return Boolean.valueOf(on);
        }

        public final void setPropertyValue(Object value)
        {
            setOn(((Boolean) value).booleanValue());
        }

        void apply(int code) throws ConfigurationException
        {
            if (readMarker != null)
                readMarker.take(true);
            try
            {
                take(ByteFormatter.toBoolean(code));
            }
            catch (IllegalArgumentException e)
            {
                throw new ValueField("Decode error",
                        LineBuffer.changeReport(getName(), "Unknown (" + code + ")", String.valueOf(on)));
            }
        }

        int code()
        {
            return ByteFormatter.fromBoolean(on);
        }
    }

    /** The weight of the slot, 0 to {@link #TOTAL_WEIGHT}. */
    public static final class Share extends SlotValue
    {
        private int weight;

        Share(String name, NamedItem2 object, ObjectInstance instance)
        {
            super(name, object, instance);
        }

        public final int getAllocation()
        {
            return weight;
        }

        public final int getValue()
        {
            return weight;
        }

        /** The weight, e.g. for the slot's slice of the weights chart. */
        public final int isBalanced()
        {
            return weight;
        }

        /** Width of the filled part of the slot's 16-pixel weight bar: the weight itself. */
        public final int getFillWidth()
        {
            return weight;
        }

        /**
         * Sets the weight: an edit.
         *
         * @throws IllegalArgumentException for a weight outside 0 to {@link #TOTAL_WEIGHT}
         */
        public final void setAllocation(int weight)
        {
            set(weight, true);
        }

        private void set(int weight, boolean edit)
        {
            if (weight < 0 || weight > TOTAL_WEIGHT)
                throw new IllegalArgumentException("Weight " + weight + " is not within 0 to " + TOTAL_WEIGHT);
            synchronized (this)
            {
                if (this.weight == weight)
                    return;
                this.weight = weight;
            }
            fire(edit);
        }

        public final Object getPropertyValue()
        {
            return new Integer(weight);
        }

        public final void setPropertyValue(Object value)
        {
            setAllocation(((Number) value).intValue());
        }

        void apply(int code) throws ConfigurationException
        {
            try
            {
                set(code, false);
            }
            catch (IllegalArgumentException e)
            {
                throw new ValueField("Decode error",
                        LineBuffer.changeReport(getName(), "Invalid (" + code + ")", String.valueOf(weight)));
            }
        }

        int code()
        {
            return weight;
        }
    }

    /**
     * A value of the slot that controls show (ObservableProperty) and, when it names an object,
     * a terminal object read and written with the slot (RadioTransport, integer on the wire).
     */
    public abstract static class SlotValue extends TransportValue implements ObservableProperty
    {
        SlotValue(String name, NamedItem2 object, ObjectInstance instance)
        {
            super(name, object, instance);
        }

        abstract void apply(int code) throws ConfigurationException;

        abstract int code();

        public final void registerHandler(DataItem item) throws ConfigurationException
        {
            apply(((CircuitDetails) item).value);
        }

        public final DataItem findHandler(ContextSpec context)
        {
            CircuitDetails item = new CircuitDetails(context, object, instance);
            item.value = code();
            return item;
        }

        public final void onSelect(ChangeListener2 listener)
        {
            addListener(listener);
        }

        public final void onDeselect(ChangeListener2 listener)
        {
            removeListener(listener);
        }

        public String toString()
        {
            return name + "=" + getPropertyValue();
        }
    }
}
