package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The locks of a protected pair as the terminal reports them, at the pair's context: the transmit
 * online lock (FieldKind PRIMARY: PROT_TX_ONLINE_HID and _LID), the receive online lock (SECONDARY:
 * PROT_RX_ONLINE_*) and the receive source lock (TERTIARY: PROT_RX_SOURCE_*). Each lock is read
 * as the seconds it holds (HID: -1 until cleared, 0 not set) and the side it holds (LID, a
 * ProtectionMode code) and handed to the handler registered for it as a timer-control state. The
 * locks are read while the component is attached; reset reads them again.
 */
public final class ProtectionLocks extends BaseComponent implements ManagedComponent
{
    private static final NamedItem2[][] OBJECTS = {
        { Attributes.PROT_TX_ONLINE_HID, Attributes.PROT_TX_ONLINE_LID },
        { Attributes.PROT_RX_ONLINE_HID, Attributes.PROT_RX_ONLINE_LID },
        { Attributes.PROT_RX_SOURCE_HID, Attributes.PROT_RX_SOURCE_LID } };
    private static final int[] KINDS = { FieldKind.PRIMARY, FieldKind.SECONDARY, FieldKind.TERTIARY };

    private final ValueFilter[][] values = new ValueFilter[3][2];
    private final Map handlers = new HashMap();
    private final Callback changed = new Callback() {
        public final void run() {
            report();
            fireDataChanged();
        }
    };

    public ProtectionLocks(Described described, TableRegistry registry, NodeSource pair)
    {
        super(described);
        Checks.requireNonNull(registry, pair);
        ProtectionContext context = ProtectionContext.fromIdentifiable(pair.getNodeProvider());
        for (int lock = 0; lock < OBJECTS.length; lock++)
            for (int part = 0; part < 2; part++)
                values[lock][part] = registry.getCachedModel(PortKey.forAttribute(context, OBJECTS[lock][part]));
    }

    /** Watches the locks, and hands those already read to their handlers. */
    public final void onAttach()
    {
        for (int lock = 0; lock < values.length; lock++)
            for (int part = 0; part < 2; part++)
                values[lock][part].itemAdded(changed);
        report();
    }

    public final void onDetach()
    {
        for (int lock = 0; lock < values.length; lock++)
            for (int part = 0; part < 2; part++)
                values[lock][part].itemChanged(changed);
    }

    public final synchronized void register(ChangeHandler handler, FieldKind key)
    {
        Checks.requireNonNull(handler, key);
        handlers.put(key, handler);
    }

    /** Hands each lock read to the handler registered for it. */
    private void report()
    {
        for (int lock = 0; lock < values.length; lock++) {
            ChangeHandler handler;
            synchronized (this) {
                handler = (ChangeHandler) handlers.get(new FieldKind(KINDS[lock]));
            }
            Object seconds = values[lock][0].getValue();
            Object side = values[lock][1].getValue();
            if (handler == null || !(seconds instanceof Number) || !(side instanceof Number))
                continue;
            ProtectionMode mode = ProtectionMode.OFF;
            try {
                mode = ProtectionMode.fromValue(((Number) side).intValue());
            }
            catch (IllegalArgumentException unknown) {
                // a side the program does not know counts as no lock
            }
            int timer = mode == ProtectionMode.OFF ? 0 : ((Number) seconds).intValue();
            handler.handle(new ControlTimerState(new FieldKind(KINDS[lock]), timer, mode));
        }
    }

    /** Reads the locks again. */
    public final void reset()
    {
        super.reset();
        for (int lock = 0; lock < values.length; lock++)
            for (int part = 0; part < 2; part++)
                if (values[lock][part] instanceof ConnectionHandler)
                    ((ConnectionHandler) values[lock][part]).getTarget().activate();
    }

    public final String getTitle()
    {
        return described.describe();
    }

    /** True once every lock was read. */
    public final boolean hasValue()
    {
        for (int lock = 0; lock < values.length; lock++)
            for (int part = 0; part < 2; part++)
                if (!values[lock][part].isEnabled())
                    return false;
        return true;
    }

    public final boolean isValid()
    {
        return hasValue() && super.isValid();
    }

    public final void addListener(ValueChangeListener2 listener)
    {
        onItemAdded(listener);
    }

    public final void removeListener(ValueChangeListener2 listener)
    {
        onItemRemoved(listener);
    }
}
