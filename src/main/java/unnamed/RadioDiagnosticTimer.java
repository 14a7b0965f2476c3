package unnamed;

/**
 * One diagnostic control of a radio (its IF loopback, its digital loopback or the muting of its
 * transmitter) as the terminal holds it at the radio card's slot: the seconds it has left (-1 on
 * until switched off, 0 off). The value is read while the screen watches the control, and again
 * every second while it runs down; each reading is handed to the handler registered for it as a
 * timer-control state. The control's view (a SlotView over this model) holds what the user chose;
 * writing the model (Send, DataBinder.update) sends the chosen time (0 clears the control) and
 * reads it again.
 */
public final class RadioDiagnosticTimer extends BaseComponent implements ManagedComponent, ServiceState
{
    private final ObservedValue2 value;
    private final Selectable radio;
    private ChangeHandler handler;
    private FieldKind kind;
    private SlotView view;
    private int watchers;

    private final Callback changed = new Callback()
    {
        public final void run()
        {
            report();
            fireDataChanged();
            SlotView shown = view;
            if (shown != null)
                shown.onSourceChanged(new ChangeEvent3(RadioDiagnosticTimer.this, null));
        }
    };

    public RadioDiagnosticTimer(Described described, TableRegistry registry, Selectable radio, NamedItem2 object)
    {
        super(described);
        Checks.requireNonNull(registry, radio, object);
        this.radio = radio;
        value = (ObservedValue2) registry.getCachedModel(PortKey.createFlagged(
            ProtectionContext.fromIdentifiable(radio.getNodeProvider()), object, new ObjectInstance(0)));
    }

    /**
     * The view of the control: a SlotView over this model, started, which this model tells of each
     * reading and whose choice it writes.
     */
    public final SlotView createView(Described described)
    {
        SlotView shown = new SlotView(this, this, described);
        shown.start();
        view = shown;
        return shown;
    }

    // ---- reading -------------------------------------------------------------------------

    public final synchronized void onItemAdded(ValueChangeListener2 listener)
    {
        super.onItemAdded(listener);
        if (watchers++ == 0)
            attach();
    }

    public final synchronized void onItemRemoved(ValueChangeListener2 listener)
    {
        super.onItemRemoved(listener);
        if (watchers > 0 && --watchers == 0)
            detach();
    }

    public final void onAttach()
    {
        value.itemAdded(changed);
    }

    public final void onDetach()
    {
        value.itemChanged(changed);
    }

    /** Reads the value again. */
    public final void loadValues()
    {
        value.getTarget().activate();
    }

    /** Hands the reading to the handler; while the control runs down it is read every second. */
    private void report()
    {
        Object seconds = value.getValue();
        if (!(seconds instanceof Number))
            return;
        int left = ((Number) seconds).intValue();
        int poll = left > 0 ? 1000 : 0;
        if (poll != interval)
            setInterval(poll);
        ChangeHandler told;
        FieldKind key;
        synchronized (this) {
            told = handler;
            key = kind;
        }
        if (told != null)
            told.handle(new ControlTimerState(key, left));
    }

    public final synchronized void register(ChangeHandler handler, FieldKind key)
    {
        Checks.requireNonNull(handler, key);
        this.handler = handler;
        this.kind = key;
    }

    // ---- writing -------------------------------------------------------------------------

    /** True while the view holds a choice not yet written. */
    public final boolean isEditable()
    {
        return view != null && view.isEditable();
    }

    /** Writes the time chosen in the view (0 clears the control), then reads the control again. */
    public final void update(Object unused, DataChangeListener listener)
    {
        SlotView shown = view;
        if (shown != null && shown.isEditable() && value.isEnabled()) {
            value.accepts(new ExactNumber(shown.getSlotIndex()));
            value.submit();
            // The choice is taken as what the control shows until it is read again.
            shown.stop();
            shown.start();
        }
        super.update(unused, listener);
    }

    /** Reads the control again. */
    public final void reset()
    {
        super.reset();
        loadValues();
    }

    public final String getTitle()
    {
        return described.describe();
    }

    /** True once the control was read. */
    public final boolean hasValue()
    {
        return value.isEnabled();
    }

    public final boolean isValid()
    {
        return hasValue() && super.isValid();
    }

    public final void removeListener(ValueChangeListener2 listener)
    {
        onItemRemoved(listener);
    }

    // ---- ServiceState: the radio the control belongs to -----------------------------------

    public final Describable getStatus()
    {
        return radio.getStatus();
    }

    /** The control is there: the radio is in service and the terminal holds the control. */
    public final boolean isEnabled2()
    {
        return radio.isEnabled() && value.isEnabled();
    }

    public final boolean isEnabled()
    {
        return radio.isEnabled();
    }

    public final boolean isReady()
    {
        return value.isEnabled();
    }

    public final boolean isFailed()
    {
        return radio.isFailed();
    }
}
