package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A screen of the main window bound to the terminal model. While the screen is shown, the models
 * its event sinks name are resolved against the terminal model (on the module selected for the
 * screen, or on the root), handed to the sinks and kept bound in the model under this binding.
 * Subclasses decide where the component goes: attachTo and detachFrom.
 */
public abstract class PanelBinding extends ComponentItem implements ScreenItem
{
    private final NullResultProvider selection;
    private final ComponentModel model;
    private final EventSink[] sinks;
    private final List listeners = new ArrayList();
    private ViewRegistry views;
    private Selectable module;
    private boolean shown;
    private boolean started;

    public PanelBinding(String name, ScreenTitles descriptor, Component component,
            NullResultProvider selection, ComponentModel model, EventSink[] sinks, Policy policy)
    {
        super(name, descriptor, component, policy);
        Checks.requireNonNull(selection, model, sinks);
        Checks.requireNonNullElements(sinks, false);
        this.selection = selection;
        this.model = model;
        this.sinks = sinks;
    }

    /** Puts the component where the screen is shown, for the given identifier. */
    public abstract void attachTo(AppContext context, ScreenIdentifier screen);

    /** Takes the component out of where attachTo put it. */
    public abstract void detachFrom(AppContext context);

    /** The node screens are shown for when the identifier names none (null = the terminal root). */
    public final Selectable getDefaultSelection()
    {
        return selection.getResult();
    }

    public final ComponentModel getModel()
    {
        return model;
    }

    /** True between bind and unbind. */
    public final boolean isShown()
    {
        return shown;
    }

    /**
     * Shows the screen: the component is attached, the sinks get their models (resolved on the
     * module in the identifier's data, else on the default selection) and start, and they hear of
     * the identifier. Called again while shown, the sinks are restarted only when the module
     * changed.
     */
    public void bind(AppContext context, ScreenIdentifier screen)
    {
        Checks.requireNonNull(context, screen);
        Selectable target = targetOf(screen);
        attachTo(context, screen);
        shown = true;
        if (!started || target != module)
        {
            stopSinks();
            startSinks(target);
        }
        for (int i = 0; i < sinks.length; i++)
            sinks[i].onRecordEvent(screen);
    }

    /**
     * The node the sinks' models are resolved on: the module in the identifier's data, else the
     * default selection (null = the terminal root).
     */
    protected Selectable targetOf(ScreenIdentifier screen)
    {
        return screen.data instanceof Selectable ? (Selectable) screen.data : selection.getResult();
    }

    public void unbind(AppContext context)
    {
        Checks.requireNonNull(context);
        stopSinks();
        if (shown)
        {
            shown = false;
            detachFrom(context);
        }
    }

    /**
     * The listener hears of the loading of this screen's models: warnings (type 1), errors (type 4)
     * and, once all are loaded, type 2.
     */
    public final void onRequest(StateListener listener)
    {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener))
            listeners.add(listener);
        if (started)
            model.bind(this, views, new StateListener[] {listener});
    }

    /** Commits the edits still open in the screens, before the pending changes are sent. */
    public void commitEditing()
    {
        for (int i = 0; i < sinks.length; i++)
            commitIn(sinks[i]);
    }

    /** Commits the open edits of the screen, or of every screen inside it when it is a tab group. */
    public static void commitIn(Object sink)
    {
        if (sink instanceof ConfigPanelBase)
        {
            ((ConfigPanelBase) sink).commitEditing();
        }
        else if (sink instanceof Container)
        {
            Component[] children = ((Container) sink).getComponents();
            for (int i = 0; i < children.length; i++)
                commitIn(children[i]);
        }
    }

    /** The pending changes are discarded: each sink resets. */
    public void reset()
    {
        for (int i = 0; i < sinks.length; i++)
            sinks[i].onReset();
    }

    public void setEnabled(boolean enabled)
    {
        component.setEnabled(enabled);
    }

    /** The screen is thrown away: the sinks stop and the screens among them are disposed. */
    public void close()
    {
        stopSinks();
        for (int i = 0; i < sinks.length; i++)
            if (sinks[i] instanceof ConfigPanelBase)
                ((ConfigPanelBase) sinks[i]).onDispose();
    }

    /**
     * Resolves the models of each sink on the target (null = the terminal root), hands them to the
     * sink and starts it; all of them are bound in the model under this binding.
     */
    private void startSinks(Selectable target)
    {
        ViewRegistry all = new ViewRegistry();
        int count = 0;
        // Marked started first: a sink that asks for this screen again while starting (a module
        // view announcing its module) reaches a screen already showing this target.
        module = target;
        started = true;
        views = all;
        try
        {
            for (; count < sinks.length; count++)
            {
                ViewRegistry registry = model.resolveAll(identifiersOf(sinks[count]), target);
                all.merge(registry);
                sinks[count].onStatusEvent(registry);
                sinks[count].onStart();
            }
        }
        catch (RuntimeException e)
        {
            for (int i = 0; i < count; i++)
                sinks[i].onStop();
            started = false;
            module = null;
            views = null;
            throw e;
        }
        model.bind(this, all, (StateListener[]) listeners.toArray(new StateListener[listeners.size()]));
    }

    private void stopSinks()
    {
        if (!started)
            return;
        started = false;
        for (int i = 0; i < sinks.length; i++)
            sinks[i].onStop();
        model.unbind(this);
        views = null;
        module = null;
    }

    /**
     * The models a sink needs: those of the screen itself, or of every screen inside it when it is
     * a container of screens (a tab group).
     */
    public static ModelIdentifier[] identifiersOf(Object sink)
    {
        Set ids = new LinkedHashSet();
        collect(sink, ids);
        return (ModelIdentifier[]) ids.toArray(new ModelIdentifier[ids.size()]);
    }

    /**
     * The models of the registry that a sink needs (see {@link #identifiersOf}): what a container
     * of screens hands each of its screens.
     */
    public static ViewRegistry viewsOf(Object sink, ViewRegistry registry)
    {
        return registry.subset(identifiersOf(sink));
    }

    private static void collect(Object item, Set ids)
    {
        if (item instanceof ConfigPanelBase)
        {
            ModelIdentifier[] own = ((ConfigPanelBase) item).getModelIdentifiers();
            if (own != null)
                ids.addAll(Arrays.asList(own));
        }
        else if (item instanceof Container)
        {
            Component[] children = ((Container) item).getComponents();
            for (int i = 0; i < children.length; i++)
                collect(children[i], ids);
        }
    }
}
