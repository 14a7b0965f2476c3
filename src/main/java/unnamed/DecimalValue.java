package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An observable decimal value shown with a fixed number of fraction digits. Listeners are told,
 * in registration order, each time the value changes.
 */
public class DecimalValue {

    /** The current value, never null. */
    public BigDecimal value;

    /** Number of fraction digits shown. */
    protected int scale;

    private final List listeners = new ArrayList();

    public DecimalValue() {
        this(BigDecimal.ZERO, 0);
    }

    public DecimalValue(BigDecimal value, int scale) {
        Checks.requireNonNull(value);
        this.value = value;
        this.scale = scale;
    }

    /** Stores a value; the listeners are told when it differs from the current one. */
    public void setValue(BigDecimal newValue) {
        Checks.requireNonNull(newValue);
        if (newValue.compareTo(value) != 0 || newValue.scale() != value.scale()) {
            value = newValue;
            fireChanged();
        }
    }

    public final BigDecimal getValue() {
        return value;
    }

    /** The format of the value: grouping off, exactly {@link #scale} fraction digits. */
    public NumberFormat getFormat() {
        DecimalFormat format = new DecimalFormat();
        format.setGroupingUsed(false);
        format.setParseBigDecimal(true);
        format.setMinimumFractionDigits(Math.max(0, scale));
        format.setMaximumFractionDigits(Math.max(0, scale));
        return format;
    }

    /** True when the value is usable; subclasses with limits narrow this. */
    public boolean isValid() {
        return value != null;
    }

    public final void addListener(ChangeListener2 listener) {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ChangeListener2 listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the value changed. */
    protected final void fireChanged() {
        Object[] snapshot = listeners.toArray();
        FlagEvent event = new FlagEvent(this, true);
        for (int i = 0; i < snapshot.length; i++) {
            ((ChangeListener2) snapshot[i]).onChange(event);
        }
    }
}
