package unnamed;

import java.util.Collection;

/**
 * Map from BandwidthModulationSetting to its Setting (count and enabled flag)
 * for one route of oW.
 */
public final class PortSettings {

    /**
     * Keys are BandwidthModulationSetting values and values are their Setting.
     */
    private final MapBase settings;
    public static final boolean ASSERTIONS_DISABLED;

    /**
     * Creates the settings with an empty map.
     */
    private PortSettings() {
        settings = new SizedMap();
    }

    /**
     * Stores a new Setting with the given count and enabled state
     * for the path capacity.
     * @param pathCapacity
     * @param entryCount
     * @param isActive
     */
    public final void put(BandwidthModulationSetting pathCapacity, int entryCount, boolean isActive) {
        if (!ASSERTIONS_DISABLED && pathCapacity == null) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && entryCount < 0) {
            throw new AssertionError();
        }
        // Duplicate keys are rejected only with assertions on. Otherwise the new Setting replaces
        // the old one.
        if (!ASSERTIONS_DISABLED && settings.containsKey(pathCapacity)) {
            throw new AssertionError();
        } else {
            settings.put(pathCapacity, new CountSetting(entryCount, isActive));
            return;
        }
    }

    /**
     * Returns the keys of the settings map.
     */
    public final BandwidthModulationSetting[] keys() {
        BandwidthModulationSetting bandModSettings[] = new BandwidthModulationSetting[settings.size()];
        int i = 0;
        MapIterator iterator = settings.iterator();
        while (iterator.hasNext()) {
            bandModSettings[i++] = (BandwidthModulationSetting) iterator.next();
        }

        return bandModSettings;
    }

    /**
     * Returns the count stored for the path capacity, or 0 if it is absent.
     * @param pathCapacity
     */
    public final int getCount(BandwidthModulationSetting pathCapacity) {
        // Absent keys return 0. requireNonNull then guards against a key mapped to null.
        if (!settings.containsKey(pathCapacity)) {
            return 0;
        } else {
            CountSetting routeSettings;
            Checks.requireNonNull(routeSettings = (CountSetting) settings.get(pathCapacity));
            return routeSettings.count;
        }
    }

    /**
     * Returns whether every stored Setting is enabled.
     */
    public final boolean allEnabled() {
        // An empty map returns true.
        for (CountSetting routeCount : (Collection<CountSetting>) settings.values()) {
            if (!routeCount.enabled) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns whether a Setting is stored for the path capacity and is enabled.
     * @param pathCapacity
     */
    public final boolean isEnabledFor(BandwidthModulationSetting pathCapacity) {
        CountSetting setting;
        // Returns false both for an absent key and for a disabled one.
        if ((setting = (CountSetting) settings.get(pathCapacity)) != null && setting.enabled) {
            return true;
        } else {
            return false;
        }
    }

    static {
        // Uses oW's class, so assertions here follow oW's assertion setting.
        ASSERTIONS_DISABLED = !(oW.ownClass == null ? (oW.ownClass = oW.loadClass("unnamed.oW")) : oW.ownClass).desiredAssertionStatus();
    }

    /** Constructor used by oW; the marker argument is unused. */
    public PortSettings(ValueAssignmentsAccess marker) {
        // The marker is ignored. This public constructor is the only way in to the private one.
        this();
    }

}
