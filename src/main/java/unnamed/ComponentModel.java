/*
 * Holds the live model of one terminal. It builds a root scope whose process supplies the
 * resolver, the child groups, the dispatcher and the state bases, and it attaches all of them to
 * its lifecycle. Listeners on the root scope, the child list and the scheduler clear a cached
 * dirty flag and repost events to ModelListeners. resolveAll and bind create views and bind them
 * by key, and render walks every setting model. applyTheme switches the shared PowerSource
 * direction, then refreshes, runs tasks and notifies observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentModel extends ViewLifecycleAdapter implements Validatable, Refreshable, Bus, NodeSource, NodeFactory, Owner {

    private final NodeList children;
    private final ComponentResolver resolver;
    private final DispatchSource dispatcher;

    /**The collection of handlers being tracked by this model, by key.*/
    private final Map handlers = new HashMap();

    /**
     * ArrayList keeps duplicates, so a source added twice contributes its messages twice to
     * getErrorText.
     */
    private final Collection errorSources = new ArrayList();

    private final UIEventDispatcher eventDispatcher = new UIEventDispatcher();
    public final ProcessFactory settings; //creates the process of the root context.

    private Renderer renderer = null;

    /**
     * Cached result of updateDirtyState; it is current only while validating is true.
     */
    private boolean hasErrors = false;
    /**
     * True once the dirty flag has been computed. onModelChanged, setValidating and
     * ActivationCallback reset it, so the next isDirty call recomputes.
     */
    private boolean validating = false;

    /**
     * Assigned in onStart; it stays null until then and is passed to the resolver in render.
     */
    private InterfaceType theme;

    private Context3 owner;

    private boolean enabled = true;

    private final Set observers = new HashSet();
    private final Set tasks = new HashSet();
    public final TableRegistry treeModel;
    private ConnectionTracker scheduler;
    public final ComponentScope rootContext;
    private LifecycleManager lifecycle = new LifecycleManager();

    public ComponentModel(Context3 owner, ProcessFactory script, Described identity) {
        super(identity);

        // One transport, built on the PowerSource singleton, is shared by the scheduler and the
        // tree model; the dispatcher's ComponentModelCallback closes it.
        Transport transport = new Transport(PowerSource.getInstance());
        scheduler = new ConnectionTracker(transport);
        treeModel = new TableRegistry(transport, scheduler, this);
        // When the scheduler fires while the model is active, ActivationCallback clears the dirty
        // cache and posts ITEM_CHANGE.
        scheduler.addListener(new ActivationCallback(this));
        // The null check runs only after the transport, the scheduler and the tree model have
        // already been built.
        Checks.requireNonNull((Object)owner, (Object)script);
        this.owner = owner;
        this.settings = script;

        ValueChangeHandler valueHandler = new ValueChangeHandler(this);

        rootContext = new ComponentScope(null);

        // The root scope maps MODEL to this model and maps TERMINAL to the scope itself.
        rootContext.put(Keys.MODEL, this);
        rootContext.put(NetworkRole.TERMINAL, rootContext);

        // Value changes in the root scope reach onModelChanged through ValueChangeHandler.
        rootContext.addListener(valueHandler);

        rootContext.process = script.createProcess(rootContext, this, this, rootContext);

        this.resolver = (ComponentResolver)rootContext.lookup(Keys.RESOLVER, NetworkRole.TERMINAL, true);


        ChildSource primaryGroup = (ChildSource)rootContext.lookup(Keys.PRIMARY_GROUP, NetworkRole.TERMINAL, true);
        ChildSource secondaryGroup = (ChildSource)rootContext.lookup(Keys.SECONDARY_GROUP, NetworkRole.TERMINAL, true);
        this.children = (NodeList)rootContext.lookup(Keys.CHILDREN, NetworkRole.TERMINAL, true);

        // Adding both groups to children makes them visible to gatherModels, findComponent and
        // dispose.
        this.children.add(primaryGroup);
        this.children.add(secondaryGroup);
        DispatchSource dispatchSource = (DispatchSource)rootContext.lookup(Keys.DISPATCHER, NetworkRole.TERMINAL, true);

        this.dispatcher = dispatchSource;

        Base stateBase = (Base)rootContext.lookup(Keys.STATE, NetworkRole.LOCAL_ONLY, true);
        Base eventBase = (Base)rootContext.lookup(Keys.EVENTS, NetworkRole.LOCAL_ONLY, true);

        this.attach((Attachable)stateBase);
        this.attach((Attachable)children);
        this.attach((Attachable)resolver);
        this.attach((Attachable)dispatcher);
        this.attach((Attachable)eventBase);

        // Child list events become dirty-cache invalidation, enabled changes or reposted
        // MODEL_CHANGE events through ModelChangeListener.
        children.add(new ModelChangeListener(this, null));
        // When the dispatcher runs this callback, the shared transport is closed.
        dispatchSource.addListener(new ComponentModelCallback(this, transport));
    }

    /**Creates the views for the given identifiers, taken from the given component,
     * or from the root context when no component is given.
     * @param component the component from which the views are to be created*/
    public final ViewRegistry resolveAll(ModelIdentifier[] identifiers, Selectable component) {
        Checks.requireNonNullElements((Object[])identifiers, false);

        // A stale component is swapped for its current instance, and an IllegalStateException is
        // thrown if none is found.
        Selectable targetComponent = resolveComponent(component);
        // With no component, the root scope creates the views and the bindings get a null target.
        Coupling creator = (component == null)? this.rootContext : targetComponent;

        ViewRegistry results = new ViewRegistry();

        for(int i = 0; i < identifiers.length; i++) {

            ModelIdentifier identifier = identifiers[i];
            ChangeListener4 tmp;

            // Identifiers for which create returns null are skipped, so the registry can hold
            // fewer entries than identifiers.
            if( (tmp = creator.create(identifier.model, identifier.variant, true)) != null) {
                results.bind(identifier, targetComponent, tmp);
            }
        }

        return results;
    }

    /**Returns the current instance that matches the given component, replacing 'c'
     * when it is out of date.*/
    public final Selectable resolveComponent(Selectable c) {
        if(c == null) {
            return null;
        }
        Selectable selected = null;

        try {
            // An IllegalArgumentException leaves selected null, so the branch below throws unless
            // c itself was found.
            selected = findReplacement(c);
        } catch (IllegalArgumentException blah) {
        }

        // The comparison is by identity: an equal but distinct copy of a registered child is
        // replaced by the registered instance.
        if(c != selected) {
            new StringBuffer()
            .append(this)
            .append(" WARNING: someone is trying to get models from an out of date component.")
            .toString();

            new StringBuffer()
            .append(this)
            .append(" Expected: ")
            .append(selected)
            .append(" was: ")
            .append(c)
            .toString();

            if(selected != null) {
                c = selected;
            } else {
                throw new IllegalStateException(new StringBuffer()
                    .append("Can not find a legit replacement component for ")
                    .append(c)
                    .toString());
            }
        }
        return c;
    }

    public final boolean isValid() {
        // The model is valid exactly when no error source reports any message.
        return (getErrorText() == null);
    }

    public final String getErrorText() {
        StringBuffer result = new StringBuffer();

        Iterator errorSources = this.errorSources.iterator();
        while(errorSources.hasNext()) {
            ErrorSource errorSource = (ErrorSource)errorSources.next();


            Iterator errors = errorSource.getMessages().iterator();
            while(errors.hasNext()) {
                String  error = (String)errors.next();
                // Newlines go only between messages, e.g. sources ["a"] and ["b","c"] give
                // "a\nb\nc".
                if(result.length() != 0)
                    result.append("\n");
                result.append(error);
            }
        }

        // Null rather than an empty string signals "no errors", which isValid relies on.
        return (result.length() == 0)? null : result.toString();
    }

    public final void addErrorSource(ErrorSource errorMonitor) {
        this.errorSources.add(errorMonitor);
    }

    public final void start() {
        lifecycle.start();
    }

    public final void stop() {
        lifecycle.stop();
    }


    private Selectable findReplacement(Selectable c) {
        if(c == null)
            return null;

        Selectable result = null;

        //try to find it by owner/name/type:
        String name = c.getIdentifier().getName();
        // Components with an owner are first searched by name and card type, nested ones included.
        if(hasOwner(c)) {
            result = findComponent(name, c.getCardType());
        }

        // The id lookup is the fallback; an IllegalArgumentException from it means no match.
        if(result == null) {
            //try to find it by name:
            try {
                result = children.findById(name);
            } catch (IllegalArgumentException noSuchComponent) {
            }
        }

        // A candidate counts only if it equals c; otherwise null is returned and resolveComponent
        // throws.
        if(result != null && c.equals(result))
            return result;

        return null;
    }

    private static boolean hasOwner(Selectable c) {
        return (c.getOwner() != null);
    }

    /**Searches through all components and returns the one whose name
     * matches name and is of the type type.*/
    private Selectable findComponent(String name, CardType type) {
        // The search is depth first: a NestingComponent's nested search runs before the next
        // top-level child, and the first match wins.
        Selectable[] components = children.toArray();
        for(int i = 0; i < components.length; i++) {
            Selectable c = components[i];
            // Card types are compared by identity, while names are compared with equals.
            if(c.getIdentifier().getName().equals(name) && c.getCardType() == type)
                return c;

            //can we go nested?:
            if(c instanceof NestingComponent) {
                NestingComponent branch = (NestingComponent)c;
                Selectable similar = branch.findNested(name, type);
                if(similar != null)
                    return similar;
            }
        }

        return null;
    }

    public final void bind(Object key, ViewRegistry bindings, StateListener[] disableWhen) {
        Checks.requireNonNull(key, (Object)bindings);
        Checks.requireNonNullElements((Object[])disableWhen, false);

        // Each key gets one BindingHandler, created on first bind; later binds under the same key
        // add to it.
        BindingHandler handler = (BindingHandler)handlers.get(key);
        if(handler == null) {
            handler = new BindingHandler(key);

            handlers.put(key, handler);
        }

        handler.bind(bindings.getViews(), disableWhen);
    }

    /**Removes the bindings associated with the given key.  If this model has no bindings for that key
     * then nothing is released.
     * @param key the key whose associated bindings are to be removed.*/
    public final void unbind(Object key) {
        Checks.requireNonNull(key);

        BindingHandler handler = (BindingHandler)handlers.get(key);

        // Release runs only when the handler has bindings, but the key is removed in every case.
        if(handler != null && handler.bindingCount() > 0)
            handler.release();
        handlers.remove(key);
        // Re-enables the model; ENABLED_CHANGE fires only if the model was disabled.
        setEnabled(true);
    }

    public final boolean isDirty() {
        // The flag is recomputed only after an invalidation; repeated calls return the cached
        // value.
        if(!validating) {
            updateDirtyState();
            validating = true;
        }

        return hasErrors;
    }

    private void updateDirtyState() {
        //dirty if any of the settings is dirty or the scheduler has active entries:

        List models = new ArrayList();
        // Root scope settings and child models are checked together, both with relationship 1.
        models.addAll(rootContext.listSettings(1));
        models.addAll(gatherModels(1));

        hasErrors = false;
        for(Iterator modelIterator = models.iterator(); modelIterator.hasNext();) {
            // Each entry is cast to DataBinder, so any other type causes a ClassCastException.
            DataBinder model = (DataBinder)modelIterator.next();

            // The first editable model decides the result and ends the scan.
            if(model.isEditable()) {
                hasErrors = true;
                break;
            }
        }

        // Pending scheduler entries make the model dirty even when no model is editable.
        if(scheduler.hasActive())
            hasErrors = true;
    }

    private List gatherModels(int relationship) {
        List results = new ArrayList();
        Selectable[] comps = (children.toArray());

        for(int i = 0; i < comps.length; i++) {
            results.addAll(comps[i].collectModels(relationship));
            // The halves of a protected pair hold models of their own (the pair's PRIMARY and
            // SECONDARY roles).
            if(comps[i] instanceof Partner) {
                Partner pair = (Partner)comps[i];
                if(pair.hasPrimary())
                    results.addAll(pair.getPrimary().collectModels(relationship));
                if(pair.hasSecondary())
                    results.addAll(pair.getSecondary().collectModels(relationship));
            }
        }

        return results;
    }

    public final void dispose() {
        // Order: the root scope is disposed, then the scheduler activates all entries, each child
        // is refreshed, and finally the model is re-enabled.
        rootContext.dispose();
        scheduler.activateAll();
        Selectable[] comps = (children.toArray());

        for(int i = 0; i < comps.length; i++) {
            comps[i].refresh2();
        }


        setEnabled(true);
    }

    public final void render(StateListener elementsDisableWhen) {
        // Each call replaces the renderer reference, so cancelRender reaches only the latest
        // renderer.
        this.renderer = new Renderer(dispatcher);

        initRenderer();

        ModelHolder contentModel = (ModelHolder)rootContext.lookup(Keys.CONTENT_MODEL, NetworkRole.TERMINAL, true);
        ModelHolder directionModel = (ModelHolder)rootContext.lookup(Keys.DIRECTION_MODEL, NetworkRole.TERMINAL, true);


        // Uses the theme set in onStart; a direction is added only when it differs from the
        // current shared direction.
        Direction direction = resolver.toDirection(resolver.findInterface(this.theme));
        if(!direction.equals(getCurrentTheme()))
            renderer.addDirection(direction, this);

        // The direction model receives the resolved direction before both models are handed to the
        // renderer.
        directionModel.setModel(direction);
        renderer.addModels(directionModel, contentModel);
        renderer.addStateListener(elementsDisableWhen);
        renderer.addHandler(new ScheduledWrite(scheduler));
        // start runs only after all models, listeners and the write handler are configured.
        renderer.start();
    }

    private void initRenderer() {
        renderer.addAll(rootContext.listSettings(1));
        renderer.addAll(gatherModels(1));
    }

    public final void applyTheme(Direction current) {
        // PowerSource is a singleton, so this changes the direction for every user of that
        // instance.
        PowerSource.getInstance().setDirection(current);

        // Refreshing comes first, so tasks and observers run against data re-read under the new
        // direction.
        refreshAll();

        runTasks();
        notifyObservers();
    }

    public final void cancelRender() {
        if(renderer != null)
            renderer.cancel();
    }

    public final boolean isActive() {
        return active;
    }

    public final void addListener(ModelListener listener) {
        this.eventDispatcher.addListener(listener);
    }

    public final void removeListener(ModelListener listener) {
        this.eventDispatcher.removeListener(listener);
    }

    public final String getThemeName() {
        return getCurrentTheme().toString();
    }

    public final String getThemeId() {
        return getCurrentTheme().getId();
    }

    public final Direction getCurrentTheme() {
        return PowerSource.getInstance().direction;
    }

    public final void addTask(Task listener) {
        // Null is ignored, and the Set holds equal tasks once; their run order is not defined.
        if(listener == null)
            return;

        tasks.add(listener);
    }

    private void runTasks() {
        for(Iterator iter = tasks.iterator(); iter.hasNext();) {
            Task task = (Task)iter.next();

            getCurrentTheme();
            task.execute();
        }

    }

    private void notifyObservers() {
        // The id is read once, so every observer receives the same value.
        String themeId = getCurrentThemeId();
        for(Iterator iter = observers.iterator(); iter.hasNext();) {
            AppContext observer = (AppContext)iter.next();

            observer.update(themeId);
        }
    }

    private String getCurrentThemeId() {
        return getCurrentTheme().getId();
    }


    public final Context3 getNodeProvider() {
        return this.owner;
    }

    public final void onStart() {
        // The theme is the category of the interface for the current direction, or ETHERNET_PORT
        // when the resolver finds none.
        InterfaceDescriptor current = resolver.findInterface(this.getCurrentTheme());
        this.theme = current == null? InterfaceType.ETHERNET_PORT :
            current.getCategory();

        // The superclass start runs only after the theme has been set.
        super.onStart();
    }

    /**Marks the model for revalidation and notifies listeners when a setting changes.*/
    private void onModelChanged(ItemChangeListener source) {
        // Only setting models (DataBinder sources) invalidate the dirty cache; other sources are ignored.
        if(source instanceof DataBinder) {
            // The cache is cleared before firing, so a listener calling isDirty gets a fresh
            // result.
            this.validating = false;
            fireModelChange(ModelChange.ITEM_CHANGE, null);
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    private void setEnabledFromEvent(Boolean isEnabled) {
        setEnabled(isEnabled.booleanValue());
    }

    private void setEnabled(boolean enabled) {
        // No event is fired when the value does not change.
        if(this.enabled != enabled) {
            this.enabled = enabled;
            fireModelChange(ModelChange.ENABLED_CHANGE, Boolean.valueOf(enabled));
        }
    }

    private void fireModelChange(ModelChange event, Object payload) {
        // The event source is this model; the payload is a Boolean for ENABLED_CHANGE and null for
        // ITEM_CHANGE.
        ValueEvent3 me = new ValueEvent3(this, event, payload);
        this.eventDispatcher.post(me);
    }



    /**{@inheritDoc}*/
    public final TableRegistry getTreeModel() {
        return this.treeModel;
    }

    /** The terminal's IP interfaces, built in the root context on first use. */
    public final NetworkModel getNetworkModel() {
        return (NetworkModel)rootContext.lookup(Keys.NETWORK_MODEL, NetworkRole.TERMINAL, true);
    }

    public final ValueFilter create(ModelIdentifier identifier, ProtectionContext store, boolean hideIfEmpty, Scope items) {
        // The lifecycle manager builds the filter over this model's child list.
        return lifecycle.create(this, children, identifier, store, hideIfEmpty, items);
    }

    /**
     * Reads everything again from the terminal: the models of the root scope (the nodes among
     * them) and every value, list and table of the registry. Edits not sent yet are kept.
     */
    public final void refreshAll() {
        // The root scope refreshes before the tree registry.
        rootContext.refresh();
        treeModel.refreshAll();
    }

    /** The terminal's name: the model's identity. */
    public final String getName() {
        return model;
    }

    /** The terminal's management address: the address the model is connected to. */
    public final Direction getAddress() {
        // Returns the shared PowerSource direction, the same value as getCurrentTheme.
        return getCurrentTheme();
    }

    /**
     * These static accessors let the package's callbacks and listeners reach private state;
     * setValidating returns the assigned value.
     */
    public static boolean setValidating(ComponentModel m, boolean value) {
        return m.validating = value;
    }

    public static void fireChange(ComponentModel m, ModelChange e, Object payload) {
        m.fireModelChange(e, payload);
    }

    public static void handleChange(ComponentModel m, ItemChangeListener source) {
        m.onModelChanged(source);
    }

    /**
     * Returns the live child list, not a copy.
     */
    public static NodeList getChildren(ComponentModel m) {
        return m.children;
    }

    public static void handleEnabled(ComponentModel m, Boolean enabled) {
        m.setEnabledFromEvent(enabled);
    }
}
