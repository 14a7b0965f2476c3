package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the observable, protocol-bound models. A model binds the sub-models it is built from
 * ({@link #bind}), listens to the sources whose changes it follows ({@link #addListener}) and
 * tells its own listeners of every change, in registration order ({@link #fireWithFlag},
 * {@link #fireStop}). A change fired with the flag set is an edit: the model stays editable
 * until it is reset, refreshed or written.
 */
public abstract class ModelController implements BaseInterface, Attachable, ValueSink {

    /** Name and error reporter of this model. */
    protected final Described described;

    /** Listeners told of this model's changes (ValueChangeListener2). */
    private final List listeners = new ArrayList();

    /** Bound sub-models (DataBinder) that decide readiness. */
    private final List bound = new ArrayList();

    /** Bound sub-models that are edited through this model (reset/update/accept cascade). */
    private final List owned = new ArrayList();

    /** Sources this model listens to (ItemChangeListener). */
    private final List sources = new ArrayList();

    /** Delegates whose results are fired again through this model (ValueDelegate). */
    private final List delegates = new ArrayList();

    /** Registered on every source: hands their changes to {@link #onSourceChanged}. */
    private final ValueChangeListener2 sourceListener = new ValueChangeListener2() {
        public final void onValueChanged(ChangeEvent3 evt) {
            if (evt.getSource() instanceof AbstractMessage) {
                // A read of this model's binder is over: the values it set are the terminal's,
                // not edits.
                edited = false;
                if (boundValid()) {
                    onConnect();
                }
            }
            sourceChanged(evt);
        }
    };

    /** Registered on every bound node: the model reads the node's state again. */
    private final ValueChangeListener2 nodeListener = new ValueChangeListener2() {
        public final void onValueChanged(ChangeEvent3 evt) {
            refresh();
            updateState();
        }
    };

    /** True while the model runs. */
    protected boolean active;
    private boolean edited;
    private boolean adjusting;
    private boolean initialized;

    protected ModelController(Described described) {
        Checks.requireNonNull(described);
        this.described = described;
    }

    public final Described getDescribed() {
        return described;
    }

    // ---- binding -------------------------------------------------------------------------

    /** Binds a sub-model whose validity this model's readiness depends on. */
    public final void bind(DataBinder binder) {
        bind(binder, false);
    }

    /**
     * Binds a sub-model; with {@code owned} set it is also edited through this model, so
     * {@link #isEditable}, {@link #reset}, {@link #update(Object, DataChangeListener)} and
     * {@link #accept(Object)} reach it. A node of the component tree (Selectable) is followed:
     * the model refreshes and works out its state from the node now and on each of its changes.
     */
    public final void bind(DataBinder binder, boolean owned) {
        Checks.requireNonNull(binder);
        if (!bound.contains(binder)) {
            bound.add(binder);
            if (binder instanceof Selectable) {
                ((Selectable) binder).onItemAdded(nodeListener);
                nodeListener.onValueChanged(null);
            }
        }
        if (owned && !this.owned.contains(binder)) {
            this.owned.add(binder);
        }
    }

    public final void bindSource(DataBinder binder) {
        bind(binder, false);
    }

    public final void bindSource(DataBinder binder, boolean owned) {
        bind(binder, owned);
    }

    /**
     * Binds a sub-model given under one of its other types: it is bound (its validity decides
     * this model's readiness) when it is a DataBinder, and nothing happens otherwise. Same as
     * {@link #addSource(Object)}.
     */
    public final void bindSource(Object source) {
        addSource(source);
    }

    /** Binds a sub-model when it is a DataBinder (see {@link #bindSource(Object)}). */
    public final void addSource(Object source) {
        Checks.requireNonNull(source);
        if (source instanceof DataBinder) {
            bind((DataBinder) source, false);
        }
    }

    /** Same as {@link #bind(DataBinder)}. */
    public final void addBinder(DataBinder binder) {
        bind(binder, false);
    }

    /** Same as {@link #bind(DataBinder, boolean)}. */
    public final void addBinder(DataBinder binder, boolean owned) {
        bind(binder, owned);
    }

    /** Same as {@link #addListener(ItemChangeListener)}: the source's changes reach onSourceChanged. */
    public final void bindListener(ItemChangeListener source) {
        addListener(source);
    }

    /** Same as {@link #addListener(ItemChangeListener)}. */
    public final void registerListener(ItemChangeListener source) {
        addListener(source);
    }

    /** Same as {@link #addListener(ItemChangeListener)}. */
    public final void addChangeListener(ItemChangeListener source) {
        addListener(source);
    }

    /** Same as {@link #addListener(ItemChangeListener)}. */
    public final void addChangeSource(ItemChangeListener source) {
        addListener(source);
    }

    /**
     * Tells the listeners of lines worth a warning (e.g. a value the model changed on its own),
     * as a change carrying them under {@link BaseForm#WARNINGS}; nothing when there are none.
     */
    public void reportStatus(String[] lines) {
        if (lines == null || lines.length == 0) {
            return;
        }
        ChangeEvent3 evt = new ChangeEvent3(this, null);
        evt.put(BaseForm.WARNINGS, lines);
        notifyEvent(evt);
    }

    /** Same as {@link #reportStatus(String[])} with one line. */
    public final void addNotice(String line) {
        reportStatus(new String[] { line });
    }

    public final void attach(DataBinder binder) {
        bind(binder, false);
    }

    /**
     * Listens to a source: its changes reach {@link #onSourceChanged}. A binder (AbstractMessage)
     * is also bound as owned: this model is valid once the binder has read, and its reset and
     * update reach the binder (read again, write). Without a source (null) there is nothing to
     * listen to.
     */
    public final void addListener(ItemChangeListener source) {
        if (source == null) {
            return;
        }
        if (source instanceof AbstractMessage || source instanceof DelegatingBinder) {
            bind((DataBinder) source, true);
        }
        if (!sources.contains(source)) {
            sources.add(source);
            source.onItemAdded(sourceListener);
        }
    }

    public final void attach(ChangeListener4 source) {
        addListener(source);
    }

    /** Stops listening to a source. */
    public final void removeListener(ItemChangeListener source) {
        if (sources.remove(source)) {
            source.onItemRemoved(sourceListener);
        }
    }

    /** Called when a source this model listens to changes; passes the change on by default. */
    public void onSourceChanged(ChangeEvent3 evt) {
        fireStop();
    }

    /**
     * Hook run each time a binder of this model has read its objects while every sub-model the
     * model is bound to is valid: the model can work out what depends on them.
     */
    public void onConnect() {
    }

    /** The last change of a source held while busy, or null. */
    private ChangeEvent3 heldChange;
    private boolean busy;

    /**
     * While busy, the changes of the sources are held; when busy ends, the last of them reaches
     * {@link #onSourceChanged} once. Brackets several changes made in a row.
     */
    public final void setBusy(boolean busy) {
        ChangeEvent3 held = null;
        synchronized (sources) {
            this.busy = busy;
            if (!busy) {
                held = heldChange;
                heldChange = null;
            }
        }
        if (held != null) {
            onSourceChanged(held);
        }
    }

    /** Hands a change of a source on, or holds it while busy. */
    private void sourceChanged(ChangeEvent3 evt) {
        synchronized (sources) {
            if (busy) {
                heldChange = evt;
                return;
            }
        }
        onSourceChanged(evt);
    }

    // ---- listeners of this model ---------------------------------------------------------

    public void onItemAdded(ValueChangeListener2 listener) {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onItemRemoved(ValueChangeListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * Adds a listener that hears of this model's changes (its edits among them) without watching
     * the model: a model that reads only while watched does not read for it.
     */
    public final void followEdits(ValueChangeListener2 listener) {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Same as {@link #onItemAdded(ValueChangeListener2)}. */
    public void addListener(ValueChangeListener2 listener) {
        onItemAdded(listener);
    }

    /** Same as {@link #onItemRemoved(ValueChangeListener2)}. */
    public void removeListener(ValueChangeListener2 listener) {
        onItemRemoved(listener);
    }

    /**
     * Tells every listener of a change, in registration order. With the flag set the change is
     * an edit and the model becomes editable.
     */
    public void fireWithFlag(boolean flag) {
        synchronized (listeners) {
            if (updating) {
                // Told once when the update ends.
                heldFire = true;
                heldEdit |= flag && !adjusting;
                return;
            }
        }
        if (flag && !adjusting) {
            edited = true;
        }
        notifyEvent(new ChangeEvent3(this, Boolean.valueOf(flag)));
    }

    private boolean updating;
    private boolean heldFire;
    private boolean heldEdit;

    /**
     * While updating, the changes the model fires are held; when the update ends the listeners
     * are told once, as an edit when any held change was one. Brackets several changes made in
     * a row.
     */
    public void setUpdating(boolean updating) {
        boolean fire;
        boolean edit;
        synchronized (listeners) {
            this.updating = updating;
            fire = !updating && heldFire;
            edit = heldEdit;
            if (!updating) {
                heldFire = false;
                heldEdit = false;
            }
        }
        if (fire) {
            fireWithFlag(edit);
        }
    }

    /** True while the model is updating (see {@link #setUpdating}). */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * Like {@link #fireWithFlag}, with the change carrying one named value (e.g.
     * "ContextNameChanged" and the context whose name changed).
     */
    public void fireStateChange(boolean flag, String key, Object value) {
        if (flag && !adjusting) {
            edited = true;
        }
        ChangeEvent3 evt = new ChangeEvent3(this, Boolean.valueOf(flag));
        evt.put(key, value);
        notifyEvent(evt);
    }

    /** Tells every listener of a change that is not an edit. */
    public void fireStop() {
        notifyEvent(new ChangeEvent3(this, null));
    }

    /** Tells every listener of the given change, in registration order. */
    public final void notifyEvent(ChangeEvent3 evt) {
        Object[] snapshot = listeners.toArray();
        for (int i = 0; i < snapshot.length; i++) {
            // A listener removed by an earlier one during this round is told nothing more.
            if (listeners.contains(snapshot[i])) {
                ((ValueChangeListener2) snapshot[i]).onValueChanged(evt);
            }
        }
    }

    // ---- life cycle ----------------------------------------------------------------------

    /** Starts the model: {@link #onBeforeStart}, then active. */
    public void start() {
        onBeforeStart();
        setActive(true);
    }

    /** Stops the model: inactive, then {@link #onAfterStop}. */
    public void stop() {
        setActive(false);
        onAfterStop();
    }

    /** Hook run before the model becomes active; drops the edit state. */
    public void onBeforeStart() {
        edited = false;
    }

    /** Hook run after the model became inactive; drops the edit state. */
    public void onAfterStop() {
        edited = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Re-reads the model: drops the edit state. */
    public void refresh() {
        edited = false;
    }

    /** Tells the listeners that the model's state was recomputed. */
    public void update() {
        fireStop();
    }

    /** The model's state was worked out from what was read: it holds its values from now on. */
    public void updateState() {
        initialize();
        update();
    }

    // ---- readiness -----------------------------------------------------------------------

    /** True when every bound sub-model is valid. */
    public boolean requiresSetup() {
        return boundValid();
    }

    private boolean boundValid() {
        for (int i = 0; i < bound.size(); i++) {
            if (!((DataBinder) bound.get(i)).isValid()) {
                return false;
            }
        }
        return true;
    }

    /** Drops the edits not yet written: the model is no longer edited. */
    public void clearPending() {
        edited = false;
    }

    /**
     * While set, the changes the model fires are its own adjustments, not edits (e.g. a choice
     * the model makes for the user).
     */
    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    /** Tells the listeners of errors the model found ({@link BaseForm#ERRORS}, one line each). */
    public void addErrors(String[] lines) {
        ChangeEvent3 evt = new ChangeEvent3(this, null);
        evt.put(BaseForm.ERRORS, lines);
        notifyEvent(evt);
    }

    /** True when every source this model listens to that can be shown is visible. */
    public boolean isVisible() {
        for (int i = 0; i < sources.size(); i++) {
            Object source = sources.get(i);
            if (source instanceof ChangeListener4 && !((ChangeListener4) source).isVisible()) {
                return false;
            }
        }
        return true;
    }

    public String getTitle3() {
        return described.describe();
    }

    /** Same as {@link #getTitle3()}: the title the model is shown under. */
    public String getTitle() {
        return getTitle3();
    }

    /** Whether the model holds its values: it has been initialized with its first reading. */
    public boolean hasValue() {
        return isInitialized();
    }

    public boolean isValid() {
        return requiresSetup();
    }

    /** True after an edit, or when an owned sub-model is editable. */
    public boolean isEditable() {
        if (edited) {
            return true;
        }
        for (int i = 0; i < owned.size(); i++) {
            if (((DataBinder) owned.get(i)).isEditable()) {
                return true;
            }
        }
        return false;
    }

    /** Drops the edits of this model and of its owned sub-models. */
    public void reset() {
        edited = false;
        for (int i = 0; i < owned.size(); i++) {
            ((DataBinder) owned.get(i)).reset();
        }
    }

    /**
     * Puts the binders this model is edited through into the map, each with the number of reads
     * it has begun.
     */
    public final void countBinderReads(Map reads) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i) instanceof AbstractMessage && !reads.containsKey(owned.get(i))) {
                reads.put(owned.get(i), Integer.valueOf(((AbstractMessage) owned.get(i)).getReadCount()));
            }
        }
    }

    /** Hands the value to the owned sub-models. */
    public void accept(Object value) {
        for (int i = 0; i < owned.size(); i++) {
            ((DataBinder) owned.get(i)).accept(value);
        }
    }

    /** Writes the owned sub-models through the given listener; the edits are then committed. */
    public void update(Object value, final DataChangeListener listener) {
        // A sub-model that tells of a refused write leaves the edits in place.
        boolean written = true;
        for (int i = 0; i < owned.size(); i++) {
            written &= write((DataBinder) owned.get(i), value, listener);
        }
        if (written) {
            edited = false;
        }
    }

    /** Writes the binder through the given listener; false when it told of a refused write. */
    protected static boolean write(DataBinder binder, Object value, final DataChangeListener listener) {
        final boolean[] refused = new boolean[1];
        binder.update(value, new DataChangeListener() {
            public void onChange(StatusEvent event) {
                refused[0] = true;
                if (listener != null) {
                    listener.onChange(event);
                }
            }
        });
        return !refused[0];
    }

    // ---- value delegates -----------------------------------------------------------------

    /** Follows a delegate: its results are fired again through this model. */
    public void accept(ValueDelegate delegate) {
        Checks.requireNonNull(delegate);
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
            delegate.addListener(this);
        }
    }

    /** A delegate's result: listeners are told of it as a change carrying name and status. */
    public void fireChange(ResultEvent event) {
        ChangeEvent3 evt = new ChangeEvent3(this, event);
        evt.put("name", event.name);
        evt.put("status", event.status);
        notifyEvent(evt);
    }
}
