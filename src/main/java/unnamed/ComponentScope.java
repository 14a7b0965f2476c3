package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One context scope of the terminal model: the root scope of the terminal, or the scope of one
 * node of the component tree. It builds each component asked for under a key once, through its
 * request handler ({@link #process}), and keeps it; a role other than
 * {@link NetworkRole#LOCAL_ONLY} sends the request to the scope attached under that role (the
 * terminal's root scope for {@link NetworkRole#TERMINAL}, the two halves of a protected pair for
 * PRIMARY and SECONDARY ...), searched here first and then up the parent scopes; a node scope
 * that is not one half of a pair answers PRIMARY itself.
 * <p>
 * Listeners added with {@link #addListener(ValueChangeListener2)} hear of the changes of every
 * component built in the scope. The connection calls of {@link ProtectionListener} go to the
 * model's own listener, which the terminal scope holds under {@link Keys#MODEL}.
 */
public class ComponentScope implements Coupling, ProtectionListener
{
    /** The handler that builds this scope's components; set once the scope exists. */
    public ProtocolHandler process;

    private final Coupling parent;

    /** Components by key, in the order they were put or built. */
    private final Map entries = new LinkedHashMap();

    /** Scopes attached under a role (NetworkRole to Coupling). */
    private final Map roles = new HashMap();

    /** Components built by the handler, in the order built. */
    private final List built = new ArrayList();

    private final List listeners = new ArrayList();

    /** Keys being built right now, to stop a component that needs itself. */
    private final Set building = new HashSet();

    /**
     * @param parent the scope this one lies in, or null for the terminal's root scope
     */
    public ComponentScope(Coupling parent)
    {
        this.parent = parent;
    }

    /**
     * Puts a component under a key, or (with a NetworkRole as key) attaches a scope under that
     * role.
     */
    public final void put(Object key, Object value)
    {
        Checks.requireNonNull(key, value);
        if (key instanceof NetworkRole)
            attach((NetworkRole) key, (Coupling) value);
        else
            entries.put(key, value);
    }

    /**
     * The component under the key in the scope the role designates; built there when it does not
     * exist yet and build is set.
     *
     * @return the component, or null when there is none (no scope under the role, or a handler
     *         that builds nothing for the key)
     */
    public final Object lookup(Keys key, NetworkRole role, boolean build)
    {
        Checks.requireNonNull(key);
        if (role == null || role == NetworkRole.LOCAL_ONLY)
            return lookupLocal(key, build);
        Coupling target = (Coupling) roles.get(role);
        // A node that is not one half of a pair is its own primary.
        if (target == this || (target == null && role == NetworkRole.PRIMARY && parent != null))
            return lookupLocal(key, build);
        if (target != null)
            return target.create(key, NetworkRole.LOCAL_ONLY, build);
        return parent == null ? null : parent.create(key, role, build);
    }

    public final ChangeListener4 create(Keys key, NetworkRole role, boolean build)
    {
        return (ChangeListener4) lookup(key, role, build);
    }

    private Object lookupLocal(Keys key, boolean build)
    {
        if (entries.containsKey(key))
            return entries.get(key);
        if (!build || process == null)
            return null;
        if (!building.add(key))
            throw new IllegalStateException("The component " + key + " depends on itself");
        ChangeListener4 component;
        try
        {
            component = process.sendRequest(key);
        }
        finally
        {
            building.remove(key);
        }
        if (component != null && entries.containsValue(component))
        {
            // A component put into the scope (the model itself), asked for under another key.
            entries.put(key, component);
        }
        else if (component != null)
        {
            entries.put(key, component);
            built.add(component);
            for (int i = 0; i < listeners.size(); i++)
                follow(component, (ValueChangeListener2) listeners.get(i));
        }
        return component;
    }

    /** Attaches a scope under a role; requests with that role go to it. */
    public final void attach(NetworkRole role, Coupling scope)
    {
        Checks.requireNonNull(role, scope);
        roles.put(role, scope);
    }

    /** Listens to every component built in this scope, now and later. */
    public final void addListener(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
        for (int i = 0; i < built.size(); i++)
            follow((ChangeListener4) built.get(i), listener);
    }

    /** The listener hears of the component's changes without being one who watches it. */
    private static void follow(ChangeListener4 component, ValueChangeListener2 listener)
    {
        if (component instanceof ModelController)
            ((ModelController) component).followEdits(listener);
        else
            component.onItemAdded(listener);
    }

    /** Same as {@link #addListener(ValueChangeListener2)}. */
    public final void apply(ValueChangeListener2 listener)
    {
        addListener(listener);
    }

    /**
     * The models of this scope that hold values the user can change (its DataBinder
     * components), in the order they were put or built. The relationship argument of the callers
     * is 1 for the scope's own models, the only ones a scope knows.
     */
    public final List listSettings(int relationship)
    {
        List result = new ArrayList();
        Object[] values = entries.values().toArray();
        for (int i = 0; i < values.length; i++)
            if (values[i] instanceof DataBinder && !(values[i] instanceof ComponentModel))
                result.add(values[i]);
        return result;
    }

    public final List listRows(int relationship)
    {
        return listSettings(relationship);
    }

    /**
     * Reads every component built in this scope again. A model that is not valid yet is left: it
     * has read nothing to read again, and what it derives from its sources is not there yet.
     */
    public final void refresh()
    {
        Object[] components = built.toArray();
        for (int i = 0; i < components.length; i++)
            if (components[i] instanceof ModelController && ((ModelController) components[i]).isValid())
                ((ModelController) components[i]).refresh();
    }

    /**
     * Drops the edits of every model of this scope. Then each binder of the models that no reset
     * started reading again (a model whose reset only clears what its binders read) reads again:
     * a read under way is begun anew, as the reset cleared what it had applied, and a write under
     * way is left to end (AbstractMessage.reset).
     */
    public final void dispose()
    {
        Object[] components = built.toArray();
        Map reads = new LinkedHashMap();
        for (int i = 0; i < components.length; i++)
            if (components[i] instanceof ModelController)
                ((ModelController) components[i]).countBinderReads(reads);
        for (int i = 0; i < components.length; i++)
            if (components[i] instanceof DataBinder)
                ((DataBinder) components[i]).reset();
        for (Iterator it = reads.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry read = (Map.Entry) it.next();
            AbstractMessage binder = (AbstractMessage) read.getKey();
            if (binder.getReadCount() == ((Integer) read.getValue()).intValue())
                binder.reset();
        }
    }

    /** Same as {@link #dispose()}. */
    public final void reset()
    {
        dispose();
    }

    /**
     * Stops every component built in this scope and forgets them; a later request builds them
     * anew.
     */
    public final void release()
    {
        Object[] components = built.toArray();
        for (int i = components.length - 1; i >= 0; i--)
        {
            if (components[i] instanceof ModelController)
                ((ModelController) components[i]).stop();
            entries.values().remove(components[i]);
        }
        built.clear();
    }

    /** Applies the update to this scope. */
    public final void applyUpdate(Update update)
    {
        update.applyTo(this);
    }

    /** The state of the connection the scope's components are read through. */
    public final ProbeStatus currentState()
    {
        return getDescriptor();
    }

    // ---- ProtectionListener: the model's connection listener ----------------------------

    private ProtectionListener details()
    {
        Object model = lookup(Keys.MODEL, NetworkRole.TERMINAL, false);
        if (!(model instanceof ModelController))
            throw new IllegalStateException("No terminal model above this scope");
        return ((ModelController) model).getDescribed().getDetails();
    }

    public final void addContext(SourceContext context)
    {
        details().addContext(context);
    }

    public final void applyStatus(LineBuffer status)
    {
        details().applyStatus(status);
    }

    public final void addListener(DataBinder listener)
    {
        details().addListener(listener);
    }

    public final void removeListener(DataBinder listener)
    {
        details().removeListener(listener);
    }

    public final ProbeStatus getDescriptor()
    {
        return details().getDescriptor();
    }
}
