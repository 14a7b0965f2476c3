package unnamed;

/**
 * A parameter of an integer type with the ability to limit the value. 
 */
public class BoundedIntParam 
    implements RadioTransport, SettingsSource
{
    // back end value holder for this parm
    private final ObservableValue valueHolder;

    /** Parameter name */
    public final String name;

    // Parameter key
    private final NamedItem2 paramKey;

    // Address of this parameter
    private final ObjectInstance spec;

    // minimum value of parameter
    private final int minValue;

    // maximum value of parameter
    private final int maxValue;

    /**
     * Creates an integer parameter with name & parameter key
     * @param name the parameter name to use as display string
     * @param paramKey the parameter key
     * @param spec the address of the parameter
     */
    public BoundedIntParam(String name, NamedItem2 paramKey,
                                    ObjectInstance spec) {
        // Default 0 with the full int range.
        this(name, paramKey, spec, 0);
    }

    /**
     * Creates an integer parameter with name, parameter key and active state
     * @param name the parameter name to use as display string
     * @param paramKey the parameter key
     * @param spec the address of the parameter
     * @param active true if active otherwise false
     */
    public BoundedIntParam(String name, NamedItem2 paramKey,
                                    ObjectInstance spec, boolean active) {
        // The active state is kept as the holder's frozen flag.
        this(name, paramKey, spec, 0);
        setActive(active);
    }

    /**
     * Creates an integer parameter with name, parameter key and default value
     * @param name the parameter name to use as display string
     * @param paramKey the parameter key
     * @param spec the address of the parameter
     * @param defaultValue the default value for this parameter
     */
    public BoundedIntParam(String name, NamedItem2 paramKey,
                                    ObjectInstance spec, int defaultValue) {
        // With MIN_VALUE and MAX_VALUE as bounds, every int is in range.
        this(name, paramKey, spec, defaultValue,
             Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Creates an integer parameter with name, parameter key and default value
     * @param name the parameter name to use as display string
     * @param paramKey the parameter key
     * @param spec the address of the parameter
     * @param defaultValue the default value for this parameter
     * @param min the minimum value
     * @param max the maximum value
     */
    public BoundedIntParam(String name, NamedItem2 paramKey,
                                    ObjectInstance spec, int defaultValue, 
                                    int min, int max) {
        // Checked only when assertions are enabled. min greater than max is not rejected; then no
        // value is in range and setValue always throws.
        assert(paramKey != null);

        this.name = name;
        this.paramKey = paramKey; 
        this.spec = spec;
        this.minValue = min;
        this.maxValue = max;
        // The holder starts out holding the default value.
        this.valueHolder =
            new ObservableValue(this, Integer.class,
                                 new Integer(defaultValue));
    }

    /**
     * Takes the value from the given packet and commits it, if it is
     * within range.
     * @param source the packet holding the value
     * @throws ConfigException if the value is out of range
     */
    public final void registerHandler(DataItem source)
        throws ConfigurationException
    {
        assert(source.item.equals(paramKey));

        // cast to get what we need
        final CircuitDetails get = (CircuitDetails) source;

        // A source that is not a CircuitDetails fails the cast above with ClassCastException.
        final int codeValue = get.value;
        if (! isInRange(codeValue)) {
            // The holder fires its current state before the throw, and the rejected value is never
            // committed.
            valueHolder.fireCurrent();
            // report the rejected value
            final LineBuffer report = LineBuffer.changeReport
                (name, Integer.toString(codeValue), getValueString());
            throw new MissingCapabilitiesException("Out of range", report);
        } else {
            // Only in-range values from a packet are committed.
            valueHolder.commit(new Integer(codeValue));
        }
    }

    /**
     * @param i the integer value to check
     * @return true if the value is within range
     */
    private boolean isInRange(int i) {
        // Both bounds are inclusive: with min 1 and max 10, 1 and 10 pass, 0 and 11 fail.
        return (i >= minValue && i <= maxValue);
    }

    /**
     * Creates a packet holding this parameter's value.
     * @param ctx the context for the packet
     * @return the packet for this parameter
     */
    public final DataItem findHandler(ContextSpec ctx) {
        final CircuitDetails set = new CircuitDetails(ctx, paramKey, spec);
        // The packet carries the value as getValue returns it at this moment.
        set.value = getValue();
        return set;
    }

    // SettingsSource interface
    
    /**
     * @see SettingsSource.getName
     */
    public final String getName() { return name; }

    /**
     * @see SettingsSource.addListener
     */
    public final void addListener(ChangeListener2 l) {
        valueHolder.addListener(l);
    }

    /**
     * @see SettingsSource.removeListener
     */
    public final void removeListener(ChangeListener2 l) {
        valueHolder.removeListener(l);
    }
    
    /**
     * Returns this parameter's value.
     */
    public final int getValue() {
        // Reads holder.getValue(), whereas getDefaultValue reads the holder's value field; the two
        // may differ.
        return ((Integer) valueHolder.getValue()).intValue();
    }

    /**
     * Sets this parameter's value. 
     * @throws IllegalArgumentException if the value is out of range
     */
    public final void setValue(int i) throws IllegalArgumentException {
        if (isInRange(i)) {
            // An in-range value is only made pending here, not committed.
            valueHolder.setPendingValue(new Integer(i));        
        } else {
            System.out.println("bad "+i);
            // Example message: "Expected range: 1-10 got: 11".
            throw new IllegalArgumentException("Expected range: "+minValue+"-"+maxValue+" got: "+i);
        }
    }

    /**
     * Returns this parameter's minimum value. 
     */
    public final int getMinValue() { return minValue; }
    
    /**
     * Returns this parameter's maximum value. 
     */
    public final int getMaxValue() { return maxValue; }

    /**
     * Gets this parameter's default value.
     */
    public final int getDefaultValue() {
        return ((Integer) valueHolder.value).intValue();
    }

    /**
     * Sets this parameter's default value.
     */
    public final void setDefaultValue(int i) {
        // No range check here, unlike setValue.
        valueHolder.setValue(new Integer(i));
    }

    /**
     * Sets active state of this parameter.
     */
    public final void setActive(boolean active) {
        valueHolder.frozen = active;
    }

    /**
     * Indicates whether or not this parameter is active.
     */
    public final boolean isActive() { return valueHolder.frozen; }

    /**
     * Starts this parameter.
     */
    public final void start() {
        valueHolder.acknowledge();
    }

    public final String getValueString() {
        return Integer.toString(getValue());
    }

    public final Object getValueObject() {
        return new Integer(getValue());
    }

    public final void setObject(Object obj) {
        // A non-Integer throws ClassCastException; null throws NullPointerException.
        setValue(((Integer)obj).intValue());
    }

    public String toString() {
        // Example: "gain[spec]=5".
        return name + "[" + spec + "]" + "=" + valueHolder.getValue();
    }

    public final void setRawValue(int i) {
        // Commits without a range check, unlike setValue and registerHandler.
        valueHolder.commit(new Integer(i));
    }

    public final long getLongValue() {
        return ByteFormatter.parseLong(getValue());
    }
}
