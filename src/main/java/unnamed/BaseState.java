package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the state pages of a node (security, service state, dual states): a model that reads a
 * few fields of its node and is available once every field came back.
 * <p>
 * Fields are added with {@link #addState(Factory)}. {@link #attach(MessageSink)} adds a request
 * item for each field; {@link #readState(Object[])} files the items of the reply under their
 * fields and updates the state.
 */
public abstract class BaseState extends ModelController
{
    private final Bus bus;
    private final NodeSource source;
    private final List fields = new ArrayList();
    private final Map values = new HashMap();
    private final Map timers = new HashMap();
    private final Map handlers = new HashMap();
    private boolean dirty;

    protected BaseState(Bus bus, NodeSource source, Described described)
    {
        super(described);
        Checks.requireNonNull(bus, source);
        this.bus = bus;
        this.source = source;
    }

    /** Adds a field that this page reads. */
    protected final void addState(Factory field)
    {
        Checks.requireNonNull(field);
        fields.add(field);
    }

    /** Adds a model whose changes this page depends on. */
    protected final void addEventSource(Object model)
    {
        if (model instanceof DataBinder)
            bind((DataBinder) model);
        if (model instanceof ItemChangeListener)
            addListener((ItemChangeListener) model);
    }

    /** The context of this page's node, which its requests are addressed to. */
    public final ContextSpec getState()
    {
        return ContextSpec.of(ProtectionContext.fromIdentifiable(source.getNodeProvider()), true);
    }

    /** Adds the request item of each field to the request. */
    public void attach(MessageSink queue)
    {
        ContextSpec context = getState();
        for (int i = 0; i < fields.size(); i++)
        {
            Factory field = (Factory) fields.get(i);
            queue.add(field.createRequest(context));
            if (field.getTimer() != null)
                queue.add(ObjectRegistry.createRequest(field.getTimer(), new ObjectInstance(0), context));
        }
    }

    /**
     * Registers the handler of a timed field's states (Trackable): after each read it gets the
     * field's seconds and value as a ControlTimerState.
     */
    public final void register(ChangeHandler handler, FieldKind key)
    {
        Checks.requireNonNull(handler, key);
        handlers.put(key, handler);
    }

    /** Hands each timed field read to the handler registered under its kind. */
    private void reportTimedFields()
    {
        for (int f = 0; f < fields.size(); f++)
        {
            Factory field = (Factory) fields.get(f);
            ChangeHandler handler = (ChangeHandler) handlers.get(new FieldKind(field.getKind()));
            DataItem value = (DataItem) values.get(field);
            DataItem timer = (DataItem) timers.get(field);
            if (handler != null && value != null && timer instanceof CircuitDetails)
                handler.handle(new ControlTimerState(new FieldKind(field.getKind()),
                        ((CircuitDetails) timer).value, field.convert(value)));
        }
    }

    /** Files the reply items under their fields, then updates the state. */
    public void readState(Object[] changed)
    {
        for (int i = 0; i < changed.length; i++)
        {
            DataItem item = (DataItem) changed[i];
            for (int f = 0; f < fields.size(); f++)
            {
                Factory field = (Factory) fields.get(f);
                if (field.getObject().equals(item.item))
                    values.put(field, item);
                else if (item.item.equals(field.getTimer()))
                    timers.put(field, item);
            }
        }
        reportTimedFields();
        updateState();

    }

    /** The item last read for the field, or null. */
    public final DataItem getValue(Factory field)
    {
        return (DataItem) values.get(field);
    }

    /** True once every field of the page was read. */
    public boolean isAvailable()
    {
        return values.size() == fields.size();
    }

    /** True when the page may be shown: its fields are read and its bound models are valid. */
    public boolean isPageValid()
    {
        return isAvailable() && isValid();
    }

    /** Marks the page changed since the listeners were last told. */
    protected final void markDirty()
    {
        dirty = true;
    }

    public final boolean isDirty()
    {
        return dirty;
    }

    /** Tells the listeners that the state changed. */
    protected final void fireChanged()
    {
        dirty = false;
        update();
    }

    public String toString()
    {
        return getClass().getName() + "[" + bus.getName() + "]";
    }
}
