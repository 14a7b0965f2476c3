/*
 * Defines six fixed event-log categories, each pairing a display label with a record class looked
 * up by name through reflection. Each constant's initializer loads its class once through
 * classForName and caches it in a public static field. The constructor checks its arguments but
 * keeps only the label, which toString returns.
 */
package unnamed;

/**
 * Category of an event log record.
 */
public final class EventCategory {

    /**
     * The cache fields are declared below without initializers, so they still hold their default
     * null when these constants are built; an explicit "= null" initializer on them would run
     * after these constants and clear the cached classes again.
     */
    public static final EventCategory EVENT_DETECTED = new EventCategory("Event Detected",
                    EventCategory.eventDetectedClass == null
                                    ? (EventCategory.eventDetectedClass = classForName("unnamed.ItemList4"))
                                    : EventCategory.eventDetectedClass);

    public static final EventCategory CONFIGURATION_CHANGES = new EventCategory(
                    "Configuration Changes",
                    EventCategory.configurationChangesClass == null
                                    ? (EventCategory.configurationChangesClass = classForName("unnamed.DualList"))
                                    : EventCategory.configurationChangesClass);

    public static final EventCategory G826_PERFORMANCE_DATA = new EventCategory(
                    "G826 Performance Data",
                    EventCategory.g826PerformanceDataClass == null
                                    ? (EventCategory.g826PerformanceDataClass = classForName("unnamed.Interval"))
                                    : EventCategory.g826PerformanceDataClass);

    public static final EventCategory RSL = new EventCategory("Received Signal Level (RSL)",
                    EventCategory.rslClass == null
                                    ? (EventCategory.rslClass = classForName("unnamed.PeriodRsl"))
                                    : EventCategory.rslClass);

    public static final EventCategory BER = new EventCategory("Bit Error Ratio (BER)",
                    EventCategory.berClass == null
                                    ? (EventCategory.berClass = classForName("unnamed.TimelineRange"))
                                    : EventCategory.berClass);

    public static final EventCategory ETHERNET_PERFORMANCE_DATA = new EventCategory(
                    "Ethernet Performance Data",
                    EventCategory.ethernetPerformanceDataClass == null
                                    ? (EventCategory.ethernetPerformanceDataClass = classForName("unnamed.Setting"))
                                    : EventCategory.ethernetPerformanceDataClass);

    private final String label;

    // Record classes of the categories, resolved once.
    public static Class eventDetectedClass;
    /**
     * Public and mutable; each one is set while its matching constant is created.
     */
    public static Class configurationChangesClass;
    public static Class g826PerformanceDataClass;
    public static Class rslClass;
    public static Class berClass;
    public static Class ethernetPerformanceDataClass;

    /**
     * Constructs the instance.
     * 
     * @param typeLabel A human readable label for the type.
     * @param recordClass class of the log record.
     */
    private EventCategory(String typeLabel, Class recordClass) {
        // First verify that we have a record class specified.
        Checks.requireNonNull(typeLabel, recordClass);

        // The record class is not stored; the label is the only state each category keeps.
        label = typeLabel;
    }



    // Object

    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        return label;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as its cause, so an
     * unresolvable name makes class initialization fail with an Error instead of a checked
     * exception.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
