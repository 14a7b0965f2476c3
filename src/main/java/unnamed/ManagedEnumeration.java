/*
 * Holds a coded enumeration value in an ObservableValue binding and converts it to and from
 * CircuitDetails items with the EnumKey codec. registerHandler decodes an incoming item and
 * commits it. On a bad code it re-fires the current value and throws a ValueField carrying a
 * change report. findHandler builds an outgoing item from the current value's code. setValue only
 * sets a pending value, start acknowledges the binding, and the active flag is the binding's
 * frozen flag.
 */
package unnamed;

/**
 * An enumerated configuration value backed by an observable binding.
 */
public class ManagedEnumeration implements RadioTransport {
    private final EnumKey codec;
    private final String label;
    private final NamedItem2 type;
    private final ObjectInstance defaultValue;
    private final ObservableValue binding;

    /**
     * The initial value is whatever the codec returns for lookup(0).
     */
    public ManagedEnumeration(final EnumKey codec, final String label, final NamedItem2 type, final ObjectInstance defaultValue)
            throws InvalidCodeException {
        // lookup(0) can throw InvalidCodeException, which is why this constructor declares it.
        this(codec, label, type, defaultValue, codec
                .lookup(0));
    }

    public ManagedEnumeration(final EnumKey codec, final String label,
                              final NamedItem2 type, final ObjectInstance defaultValue, final CodedEnum initialValue) {
        this.codec = codec;
        this.label = label;
        this.type = type;
        this.defaultValue = defaultValue;
        binding = new ObservableValue(this, codec.enumClass, initialValue);
    }

    public final void registerHandler(final DataItem item)
            throws ConfigurationException {
        // The item must carry this value's attribute type, and it is cast to CircuitDetails below.
        assert item.item.equals(type);

        try {
            binding.commit(codec.decode((CircuitDetails) item));
        } catch (final InvalidCodeException ex) {
            // The unchanged value is fired again before throwing, so listeners see the current
            // value rather than the rejected code.
            binding.fireCurrent();

            final LineBuffer h = LineBuffer.changeReport(label, "Unknown (" + ((CircuitDetails) item).value +
                    ")", getValueName());
            throw new ValueField("Decode error", h);
        }
    }

    public final DataItem findHandler(final ContextSpec address) {
        final CircuitDetails item = new CircuitDetails(address, type, defaultValue);
        // The item carries the current value's code; for example, a value whose code is 2 yields
        // item.value 2.
        item.value = getValue().code;
        return item;
    }

    public final String getName() {
        return label;
    }

    public final void addListener(final ChangeListener2 listener) {
        binding.addListener(listener);
    }

    public final void removeListener(final ChangeListener2 listener) {
        binding.removeListener(listener);
    }

    public CodedEnum getValue() {
        return (CodedEnum) binding.getValue();
    }

    public final void setValue(final CodedEnum value) {
        // Stored as pending on the binding, unlike registerHandler, which commits.
        binding.setPendingValue(value);
    }


    public final Object getValueObject() {
        return getValue();
    }

    public final void setValueObject(final Object value) {
        setValue((CodedEnum) value);
    }

    public final void setActive(final boolean active) {
        // "Active" is kept as the binding's frozen flag.
        binding.frozen = active;
    }

    public final boolean isActive() {
        return binding.frozen;
    }

    public final void start() {
        binding.acknowledge();
    }

    public final String getValueName() {
        return getValue().name;
    }

    public String toString() {
        return "ManagedEnumeration:" + label;
    }
}
