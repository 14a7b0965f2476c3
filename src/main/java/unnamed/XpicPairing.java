package unnamed;

/**
 * Whether a radio runs paired with a co-located XPIC partner channel, as the terminal holds it at
 * the radio card's slot (XPIC_ACTIVE, a truth value). Read when the first view listens, and again
 * on reset.
 */
public final class XpicPairing extends BaseComponent implements XpicState
{
    private final ObservedValue2 value;
    private boolean watched;

    private final Callback changed = new Callback()
    {
        public final void run()
        {
            fireDataChanged();
        }
    };

    public XpicPairing(Described described, TableRegistry registry, NodeSource radio)
    {
        super(described);
        Checks.requireNonNull(registry, radio);
        value = (ObservedValue2) registry.getCachedModel(PortKey.createFlagged(
            ProtectionContext.fromIdentifiable(radio.getNodeProvider()), Attributes.XPIC_ACTIVE, new ObjectInstance(0)));
    }

    public final synchronized void onItemAdded(ValueChangeListener2 listener)
    {
        super.onItemAdded(listener);
        if (!watched) {
            watched = true;
            value.itemAdded(changed);
        }
    }

    /** Paired now: the terminal says so (truth value 1). */
    public final boolean isActive()
    {
        Object paired = value.getValue();
        return paired instanceof Number && ((Number) paired).intValue() == 1;
    }

    public final boolean hasValue()
    {
        return value.isEnabled();
    }

    public final boolean isValid()
    {
        return hasValue() && super.isValid();
    }

    /** Reads the pairing again. */
    public final void reset()
    {
        super.reset();
        value.getTarget().activate();
    }
}
