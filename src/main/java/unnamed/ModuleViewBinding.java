package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

/**
 * A screen whose content depends on the module chosen in its module view (PluginConfigView): each
 * group of card types has its panel, shown in the view's body with its models resolved on the
 * chosen module; a module of another type, or no module, gets the fallback panel. The view's own
 * models are the terminal's.
 */
public final class ModuleViewBinding extends ComponentBase implements OpenListener
{
    private final PluginConfigView view;
    private final List mappings = new ArrayList();
    private final Object panelKey = new Object();
    private Mapping fallback;
    private Mapping current;
    private Selectable module;
    private boolean panelStarted;

    public ModuleViewBinding(String name, ScreenTitles descriptor, Component component,
            NullResultProvider selection, ComponentModel model, EventSink[] sinks, PluginConfigView view)
    {
        super(name, descriptor, component, selection, model, sinks, Policy.DEFAULT);
        Checks.requireNonNull(view);
        this.view = view;
        view.addOpenListener(this);
    }

    public final <P extends Component & EventSink> void mapModules(CardType[] types, P panel, Policy policy)
    {
        mapModules(types, panel, panel, false, policy);
    }

    /**
     * @param showWhenDisabled the panel stays shown while the chosen module is not ready
     */
    public final <P extends Component & EventSink> void mapModules(CardType[] types, P panel, boolean showWhenDisabled, Policy policy)
    {
        mapModules(types, panel, panel, showWhenDisabled, policy);
    }

    public final void mapModules(CardType[] types, Component component, EventSink sink, boolean showWhenDisabled, Policy policy)
    {
        Checks.requireNonNull(types, component, sink);
        mappings.add(new Mapping(new HashSet(Arrays.asList(types)), component, sink, showWhenDisabled, policy));
    }

    public final <P extends Component & EventSink> void mapModule(CardType type, P panel, Policy policy)
    {
        mapModules(new CardType[] {type}, panel, panel, false, policy);
    }

    public final void mapModule(CardType type, Component component, EventSink sink, Policy policy)
    {
        mapModules(new CardType[] {type}, component, sink, false, policy);
    }

    /** The panel shown for a module no group takes, and while no module is chosen. */
    public final void setFallbackPanel(TipPanel panel)
    {
        Checks.requireNonNull(panel);
        fallback = new Mapping(new HashSet(), panel, panel, true, Policy.DEFAULT);
    }

    /** The access class of the panel shown now, or of the screen when none is. */
    public final Policy getPolicy()
    {
        return current != null && current.policy != null ? current.policy : getOwner();
    }

    /** The module view's models are the terminal's, whatever module the identifier carries. */
    protected final Selectable targetOf(ScreenIdentifier screen)
    {
        return getDefaultSelection();
    }

    /** Shows the screen; a module in the identifier's data is chosen in the view and shown. */
    public final void bind(AppContext context, ScreenIdentifier screen)
    {
        view.accept(screen);
        super.bind(context, screen);
        if (screen.data instanceof Selectable)
            show((Selectable) screen.data);
        else if (current == null)
            show(null);
    }

    /** The module view chose a module (or none). */
    public final void onRecordEvent(RecordEvent selection)
    {
        if (isShown())
            show(selection.data instanceof Selectable ? (Selectable) selection.data : null);
    }

    public final void unbind(AppContext context)
    {
        stopPanel();
        current = null;
        module = null;
        super.unbind(context);
    }

    public final void reset()
    {
        super.reset();
        if (panelStarted)
            current.sink.onReset();
    }

    public final void commitEditing()
    {
        super.commitEditing();
        if (panelStarted)
            PanelBinding.commitIn(current.sink);
    }

    public final void close()
    {
        stopPanel();
        super.close();
        for (Iterator i = mappings.iterator(); i.hasNext();)
        {
            Mapping mapping = (Mapping) i.next();
            if (mapping.sink instanceof ConfigPanelBase)
                ((ConfigPanelBase) mapping.sink).onDispose();
        }
    }

    /** The panel shown for the module now, or null. */
    public final Component getPanel()
    {
        return current == null ? null : current.component;
    }

    private void show(Selectable chosen)
    {
        Mapping target = chosen == null ? fallback : find(chosen.getCardType());
        if (panelStarted && target == current && chosen == module)
            return;
        stopPanel();
        current = target;
        module = chosen;
        if (target == null)
        {
            view.setBodyComponent(new JPanel(), false);
            return;
        }
        view.setBodyComponent(target.component, target.showWhenDisabled);
        ViewRegistry registry;
        try
        {
            registry = getModel().resolveAll(PanelBinding.identifiersOf(target.sink), chosen);
        }
        catch (IllegalStateException e)
        {
            // The module is no longer part of the terminal.
            if (target != fallback && fallback != null)
                show(null);
            return;
        }
        target.sink.onStatusEvent(registry);
        target.sink.onStart();
        panelStarted = true;
        getModel().bind(panelKey, registry, new StateListener[0]);
        target.sink.onRecordEvent(new ScreenIdentifier(getName2(), chosen));
    }

    private Mapping find(CardType type)
    {
        for (Iterator i = mappings.iterator(); i.hasNext();)
        {
            Mapping mapping = (Mapping) i.next();
            if (mapping.types.contains(type))
                return mapping;
        }
        return fallback;
    }

    private void stopPanel()
    {
        if (!panelStarted)
            return;
        panelStarted = false;
        current.sink.onStop();
        getModel().unbind(panelKey);
    }

    /** The panel of a group of card types. */
    private static final class Mapping
    {
        final Set types;
        final Component component;
        final EventSink sink;
        final boolean showWhenDisabled;
        final Policy policy;

        Mapping(Set types, Component component, EventSink sink, boolean showWhenDisabled, Policy policy)
        {
            this.types = types;
            this.component = component;
            this.sink = sink;
            this.showWhenDisabled = showWhenDisabled;
            this.policy = policy;
        }
    }
}
