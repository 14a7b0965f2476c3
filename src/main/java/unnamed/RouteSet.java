package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's capabilities: the type and name of its module, its operating mode and whether
 * protection is available. Binders added with {@link #addModule} read them from the terminal (on
 * each refresh, through the connection manager) and hand them over through the setters; every
 * change is told to the listeners.
 */
public final class RouteSet extends BaseComponent implements Base
{
    private final List modules = new ArrayList();
    private final List runners = new ArrayList();
    private ModuleType moduleType = ModuleType.STANDARD;
    private TerminalMode route;
    private String moduleName;
    private boolean protectionAvailable;

    public RouteSet(Described described)
    {
        super(described);
    }

    /** Adds a binder that reads the capabilities; each refresh starts a read of it. */
    public final void addModule(AbstractMessage module)
    {
        Checks.requireNonNull(module);
        modules.add(module);
        runners.add(new MessageRunner(module, PowerSource.getInstance()));
    }

    /** The binders added, in the order added. */
    public final AbstractMessage[] getModules()
    {
        return (AbstractMessage[]) modules.toArray(new AbstractMessage[modules.size()]);
    }

    /** Starts a read of every binder; a read still under way is dropped. */
    public final void loadValues()
    {
        for (int i = 0; i < runners.size(); i++) {
            ((MessageRunner) runners.get(i)).read(null);
        }
    }

    public final void setModuleType(ModuleType type)
    {
        Checks.requireNonNull(type);
        if (type != moduleType) {
            moduleType = type;
            fireDataChanged();
        }
    }

    public final ModuleType getModuleType()
    {
        return moduleType;
    }

    public final void setTerminalMode(TerminalMode mode)
    {
        Checks.requireNonNull(mode);
        if (mode != route) {
            route = mode;
            fireDataChanged();
        }
    }

    /** The terminal's operating mode; null until it was read. */
    public final TerminalMode getRoute()
    {
        return route;
    }

    public final void setModuleName(String name)
    {
        if (name == null ? moduleName != null : !name.equals(moduleName)) {
            moduleName = name;
            fireDataChanged();
        }
    }

    /** The name the module reports (e.g. "NCC"); null until it was read. */
    public final String getModuleName()
    {
        return moduleName;
    }

    public final void setProtected(boolean available)
    {
        if (available != protectionAvailable) {
            protectionAvailable = available;
            fireDataChanged();
        }
    }

    /** True when the terminal reports that protection is available. */
    public final boolean isProtectionSupported()
    {
        return protectionAvailable;
    }

    /** True when the terminal runs as one unit of a protected pair of units (a protected mode). */
    public final boolean isUnitProtectionSupported()
    {
        return route != null && route.isProtected();
    }

    /** True once the operating mode was read. */

    public final boolean isReady()
    {
        return route != null;
    }

    public final boolean isValid()
    {
        return isReady() && super.isValid();
    }
}
