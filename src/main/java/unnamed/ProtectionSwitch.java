/*
 * Presents an ObservedValue2 holding an ExactNumber as a two-state setting. getValue maps a
 * current value whose intValue is 0 to the off object and any other value to the on object. The
 * item, isActive, isEnabled and isVisible calls delegate to the notifier or to the source. Writing
 * goes through setFirst, which hands the number to the source and then submits it.
 */
package unnamed;

public class ProtectionSwitch
    implements SizedSetting
{

    public ProtectionSwitch(ObservedValue2 first, Object on, Object off) {
        source = first;
        onValue = on;
        offValue = off;
        // The callback fires this switch's own notifier; getNotifier reaches the private field
        // from inside the anonymous class.
        notifier = new ChangeNotifier(source, new Callback() {

            public final void run() {
                getNotifier(ProtectionSwitch.this).fire();
            }

        });
    }

    public final void itemAdded(Callback callback) {
        notifier.itemAdded(callback);
    }

    public final void itemRemoved(Callback callback) {
        notifier.itemRemoved(callback);
    }

    public final void itemChanged(Callback callback) {
        notifier.itemChanged(callback);
    }

    public final boolean isActive() {
        return notifier.isActive();
    }

    public final boolean isEnabled() {
        return source.isEnabled();
    }

    public final boolean isVisible() {
        return source.isVisible();
    }

    public final Object getValue() {
        // Only intValue decides the state, so any value it maps to 0 reads as off.
        if (getSecond().intValue() == 0) {
            return offValue;
        } else {
            return onValue;
        }
    }

    /**
     * getFirst reads the source's initial value and getSecond reads its current value; only
     * getSecond drives getValue.
     */
    public final ExactNumber getFirst() {
        return (ExactNumber) source.getInitialValue();
    }

    public final ExactNumber getSecond() {
        return (ExactNumber) source.getValue();
    }

    /**
     * Matches by identity: only the exact off object writes 0 and submits it. The on value
     * changes nothing; with assertions on, it must be onValue and the current value must already
     * be nonzero.
     */
    public final void setValue(Object value) {
        if (value == offValue) {
            setFirst(new ExactNumber(0.0D));
            return;
        }
        if (!$assertionsDisabled && value != onValue) {
            throw new AssertionError();
        }
        if (!$assertionsDisabled && getSecond().intValue() == 0) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    public final void setFirst(ExactNumber value) {
        source.accepts(value);
        source.submit();
    }

    private final ObservedValue2 source;
    private Object onValue;
    private Object offValue;
    private final ChangeNotifier notifier;
    /**
     * Computed once, at class load, from this class's desired assertion status; it gates the
     * checks in setValue.
     */
    public static final boolean $assertionsDisabled = !(ProtectionSwitch.ownerClass != null ? ProtectionSwitch.ownerClass : (ProtectionSwitch.ownerClass = loadClass("unnamed.ProtectionSwitch"))).desiredAssertionStatus();
    /**
     * Both labels are looked up through Messages once, when the class is initialized.
     */
    public static final String OFF_TEXT = Messages.get("COMMON_OFF");
    public static final String ON_TEXT = Messages.get("COMMON_ON");
    public static Class ownerClass;

    public static ChangeNotifier getNotifier(ProtectionSwitch protectionSwitch) {
        return protectionSwitch.notifier;
    }

    public static Class loadClass(String s) {
        Class result;
        try {
            try {
                result = Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw (new NoClassDefFoundError()).initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T
    {
        throw (T) throwable;
    }

}
