package unnamed;

/**
 * Maps each ModemCapacity to the counts and enabled flags of its
 * BandwidthModulationSetting entries.
 */

public class oW extends ModelController implements RouteTable, TributarySensor {

    /**
     * Always true, so requiresSetup always returns true.
     */
    public static boolean multipleAllowed() {
        return true;
    }

    /**
     * Keys are ModemCapacity routes and values are their PortSettings.
     */
    private final MapBase entries;
    public static final boolean ASSERTIONS_DISABLED;
    public static Class ownClass;

    public oW(Described described) {
        super(described);
        entries = new SizedMap();
    }

    /**
     * Returns the routes that are keys of the entries map.
     */
    public final ModemCapacity[] getRoutes() {
        // The array is sized from size() before iterating. Element order follows the map's
        // iteration order.
        ModemCapacity aryList[] = new ModemCapacity[entries.size()];
        int i = 0;
        MapIterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            aryList[i++] = (ModemCapacity) iterator.next();
        }

        return aryList;
    }

    /**
     * Returns the settings recorded for the given route;
     * the route must be present.
     * @param routes
     */
    public final BandwidthModulationSetting[] getEntries(ModemCapacity routes) {
        PortSettings portSettings;
        // create is false, so an absent route throws IllegalArgumentException here.
        return (portSettings = getOrCreateEntry(routes, false)).keys();
    }

    /**
     * Returns the count stored for the setting of the route, or 0 if the route is absent.
     * @param routes
     * @param bmstSetting
     */
    public final int getCount(ModemCapacity routes, BandwidthModulationSetting bmstSetting) {
        // Presence is checked first so an absent route yields 0 instead of the exception from
        // getOrCreateEntry.
        if (!hasKey(routes)) {
            return 0;
        } else {
            return getOrCreateEntry(routes, false).getCount(bmstSetting);
        }
    }

    /**
     * Clears all of the entries and fires a change.
     */
    public final void clear() {
        entries.clear();
        // Fires even when the map was already empty.
        fireWithFlag(true);
    }

    /**
     * Stores the count and flag for the setting of the route,
     * creating the route's entry if needed, then fires a change.
     * @param cap
     * @param bmSetting
     * @param count
     * @param flag
     */
    public final void put(ModemCapacity cap, BandwidthModulationSetting bmSetting, int count, boolean flag) {
        // Both keys must be non-null. A count of 0 is accepted; a negative count throws before
        // anything changes, so no event fires.
        Checks.requireNonNull(cap, bmSetting);
        if (count < 0) {
            throw new IllegalArgumentException();
        } else {
            // PortSettings.put asserts the setting is new for this route. With assertions on,
            // putting the same setting twice fails; with them off, the later value replaces the
            // earlier one.
            getOrCreateEntry(cap, true).put(bmSetting, count, flag);
            fireWithFlag(true);
            return;
        }
    }

    public final boolean requiresSetup() {
        return multipleAllowed();
    }

    /**
     * Returns the PortSettings of the route. An absent route throws
     * IllegalArgumentException unless create is set, in which case
     * a new entry is added.
     * @param routes
     * @param create
     */
    private PortSettings getOrCreateEntry(ModemCapacity routes, boolean create) {
        if (!ASSERTIONS_DISABLED && routes == null) {
            throw new AssertionError();
        }
        boolean present;
        if (!(present = hasKey(routes)) && !create) {
            throw new IllegalArgumentException();
        }
        PortSettings portSettings;
        if (present) {
            portSettings = (PortSettings) entries.get(routes);
        } else {
            // The marker argument is unused, so null is passed.
            portSettings = new PortSettings(null);
            entries.put(routes, portSettings);
        }
        return portSettings;
    }

    /**
     * Method that checks whether the given ModemCapacity key is present
     * within the entries map
     * @param c
     */
    private boolean hasKey(ModemCapacity c) {
        return entries.containsKey(c);
    }

    /**
     * Returns whether all settings of the route are enabled;
     * false if the route is absent.
     * @param routes
     */
    public final boolean hasRoute(ModemCapacity routes) {
        PortSettings portSettings;
        // Uses get rather than getOrCreateEntry, so an absent route gives false without throwing.
        // A present route with no settings gives true.
        if ((portSettings = (PortSettings) entries.get(routes)) != null) {
            return portSettings.allEnabled();
        } else {
            return false;
        }
    }

    /**
     * Returns whether the given setting of the route is enabled;
     * false if the route is absent.
     * @param cap
     * @param bmSetting
     */
    public final boolean isEnabled(ModemCapacity cap, BandwidthModulationSetting bmSetting) {
        PortSettings portSettings;
        if ((portSettings = (PortSettings) entries.get(cap)) != null) {
            return portSettings.isEnabledFor(bmSetting);
        } else {
            return false;
        }
    }

    public static Class loadClass(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return class1;
    }

    static {
        // PortSettings also reads this class for its assertion status, so both share the same
        // setting.
        ASSERTIONS_DISABLED = !(ownClass == null ? (ownClass = loadClass("unnamed.oW")) : ownClass).desiredAssertionStatus();
    }


}
