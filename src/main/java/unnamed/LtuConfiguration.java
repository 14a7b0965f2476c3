package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The modem configuration of a radio link module: the capacity it carries and the bandwidth and
 * modulation it runs at, read from the module and sent back when changed (ModemSettingsMessage).
 * Only a combination the module offers and is licensed for (its option table) can be chosen.
 */
public final class LtuConfiguration extends ModelController
{
    private final oW options;
    private ModemCapacity capacity;
    private BandwidthModulationSetting setting;

    public LtuConfiguration(Context settings, oW options, ValidityChecker status)
    {
        super(settings);
        Checks.requireNonNull(options, status);
        this.options = options;
        bind(options);
        bind(status);
        addListener(options);
    }

    /** True once the capacity and setting in use are known. */
    public final synchronized boolean isReady()
    {
        return capacity != null && setting != null;
    }

    /** Same as {@link #isReady()}. */
    public final boolean isAvailable()
    {
        return isReady();
    }

    /** The bandwidth and modulation in use (chosen and not yet sent). */
    public final synchronized BandwidthModulationSetting current()
    {
        return setting;
    }

    /** Same as {@link #current()}. */
    public final BandwidthModulationSetting getSetting()
    {
        return current();
    }

    /** The capacity in use (chosen and not yet sent). */
    public final synchronized ModemCapacity capacity()
    {
        return capacity;
    }

    /** Same as {@link #capacity()}: null until it was read. */
    public final ModemCapacity getCapacity()
    {
        return capacity();
    }

    /** The capacities the module offers with at least one licensed setting, by code. */
    public final ModemCapacity[] getCapacities()
    {
        ModemCapacity[] routes = options.getRoutes();
        List result = new ArrayList();
        for (int i = 0; i < routes.length; i++)
            if (getSettings(routes[i]).length > 0)
                result.add(routes[i]);
        ModemCapacity[] sorted = (ModemCapacity[]) result.toArray(new ModemCapacity[result.size()]);
        Arrays.sort(sorted);
        return sorted;
    }

    /** The licensed bandwidth and modulation settings of a capacity. */
    public final BandwidthModulationSetting[] getSettings(ModemCapacity route)
    {
        if (!Arrays.asList(options.getRoutes()).contains(route))
            return new BandwidthModulationSetting[0];
        BandwidthModulationSetting[] all = options.getEntries(route);
        List result = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (options.isEnabled(route, all[i]))
                result.add(all[i]);
        return (BandwidthModulationSetting[]) result.toArray(new BandwidthModulationSetting[result.size()]);
    }

    /**
     * Chooses a capacity with the first licensed setting it runs at.
     *
     * @throws IllegalArgumentException when the module offers no licensed setting for it
     */
    public final void setCapacity(ModemCapacity route)
    {
        BandwidthModulationSetting[] settings = getSettings(route);
        if (settings.length == 0)
            throw new IllegalArgumentException(route + " is not licensed on this module");
        choose(route, Arrays.asList(settings).contains(current()) ? current() : settings[0]);
    }

    /**
     * Chooses the bandwidth and modulation for the capacity in use.
     *
     * @throws IllegalArgumentException when the capacity is not licensed with it
     */
    public final void setSetting(BandwidthModulationSetting choice)
    {
        choose(capacity(), choice);
    }

    private void choose(ModemCapacity route, BandwidthModulationSetting choice)
    {
        Checks.requireNonNull(route, choice);
        if (!options.isEnabled(route, choice))
            throw new IllegalArgumentException(route + " / " + choice.name + " is not licensed on this module");
        synchronized (this)
        {
            if (route == capacity && choice.equals(setting))
                return;
            capacity = route;
            setting = choice;
        }
        fireWithFlag(true);
    }

    /** Takes what the module reports it runs with. */
    public final void setRead(ModemCapacity route, BandwidthModulationSetting choice)
    {
        synchronized (this)
        {
            capacity = route;
            setting = choice;
        }
        fireStop();
    }
}
