/*
 * Maps a numeric ObservedValue2 onto a choice between two values: zero selects valueB and anything
 * else selects valueA. ON_TEXT and OFF_TEXT are the defaults for valueA and valueB. Reads test the
 * model's initial value, and only choosing valueB writes to the model, by setting zero and
 * submitting. Change notifications from the model are forwarded to this model's observers through
 * a ChangeNotifier.
 */
package unnamed;

public class SelectionModel implements SizedSetting {

    private final ObservedValue2 model;
    private Object valueA;
    private Object valueB;
    private final ChangeNotifier observers;
    /**
     * True unless assertions are enabled for this class, so the checks in setValue run only with
     * assertions on.
     */
    public static final boolean assertionsDisabled;
    public static Class classCache = null;

    public SelectionModel(ObservedValue2 model) {
        this(model, ProtectionSwitch.ON_TEXT, ProtectionSwitch.OFF_TEXT);
    }

    public SelectionModel(ObservedValue2 model, Object valueA, Object valueB) {
        this.model = model;
        this.valueA = valueA;
        this.valueB = valueB;
        // The callback reaches the private notifier through the static getObservers accessor.
        this.observers = new ChangeNotifier(model, new Callback() {
            public final void run() {
                SelectionModel.getObservers(SelectionModel.this).notifyListeners();
            }
        });
    }

    public final void itemAdded(Callback callback) {
        this.observers.addCallback(callback);
    }

    public final void itemRemoved(Callback callback) {
        this.observers.removeCallback(callback);
    }

    public final void itemChanged(Callback callback) {
        this.observers.updateCallback(callback);
    }

    public final boolean isActive() {
        return this.observers.isActive();
    }

    public final boolean isEnabled() {
        return this.model.isEnabled();
    }

    public final boolean isVisible() {
        return this.model.isVisible();
    }

    public final Object getValue() {
        // For example, an initial value of 0 yields valueB, which is OFF_TEXT with the default
        // constructor; 1 yields valueA.
        if (getFirst().intValue() == 0) {
            return this.valueB;
        }
        return this.valueA;
    }

    /**
     * Both getters cast, so the model must hold ExactNumber values. getFirst reads the initial
     * value, which is what getValue tests, while getSecond reads the current value.
     */
    public final ExactNumber getFirst() {
        return (ExactNumber) this.model.getInitialValue();
    }

    public final ExactNumber getSecond() {
        return (ExactNumber) this.model.getValue();
    }

    public final void setValue(Object obj) {
        // The test is by identity, so an equal but distinct object is not treated as valueB.
        if (obj == this.valueB) {
            setFirst(new ExactNumber(0.0d));
        } else {
            // Choosing valueA writes nothing to the model. With assertions on, it requires obj to
            // be valueA itself and the model's current value to be non-zero already.
            if (!assertionsDisabled && obj != this.valueA) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && getSecond().intValue() == 0) {
                throw new AssertionError();
            }
        }
    }

    public final void setFirst(ExactNumber number) {
        this.model.setValue(number);
        this.model.submit();
    }

    public static ChangeNotifier getObservers(SelectionModel model) {
        return model.observers;
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException attached
     * as its cause.
     */
    public static Class classForName(String s) {
        Class cls;
        try {
            cls = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return cls;
    }

    static {
        // classCache was set to null by its declaration above, so the class is looked up by name
        // here and cached.
        Class clazz;
        if (classCache == null) {
            clazz = classCache = classForName("unnamed.SelectionModel");
        } else {
            clazz = classCache;
        }
        assertionsDisabled = !clazz.desiredAssertionStatus();
    }
}
