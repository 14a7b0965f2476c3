package unnamed;

/**
 * The unit type of the terminal: read from the name of its module (NAME: "NCC" and "IDU 300"
 * name standard modules, any other name a wide one) and its number of plug-in slots (COUNT), both
 * of the terminal context. Valid once both were read; every change is told to the listeners.
 */
public final class ModuleSettings extends BaseComponent
{
    /** What the terminal reported: its module name and the unit type that follows from it. */
    public static final class Settings
    {
        public final String name;
        public final int slots;
        public final ModuleType moduleType;
        public final ModuleMode mode;

        Settings(String name, int slots)
        {
            this.name = name;
            this.slots = slots;
            this.moduleType = isStandardName(name) ? ModuleType.STANDARD : ModuleType.WIDE;
            this.mode = ModuleMode.of(moduleType, slots);
        }

        /** The unit type as it is shown: the module's name. */
        public final String getDisplayName()
        {
            return name;
        }
    }

    private final ValueFilter name;
    private final ValueFilter count;
    private Settings settings;

    public ModuleSettings(Described described, TableRegistry registry)
    {
        super(described);
        Checks.requireNonNull(registry);
        name = registry.getCachedModel(PortKey.forAttribute(ProtectionContext.TERMINAL, Attributes.NAME));
        count = registry.getCachedModel(PortKey.forAttribute(ProtectionContext.TERMINAL, Attributes.COUNT));
        Callback changed = new Callback() {
            public final void run() {
                valuesChanged();
            }
        };
        name.itemAdded(changed);
        count.itemAdded(changed);
        valuesChanged();
    }

    static boolean isStandardName(String name)
    {
        return name.equalsIgnoreCase("ncc") || name.equalsIgnoreCase("idu 300");
    }

    private void valuesChanged()
    {
        Object text = name.getValue();
        Object slots = count.getValue();
        if (!(text instanceof String) || !(slots instanceof Number))
            return;
        Settings read = new Settings(((String) text).trim(), ((Number) slots).intValue());
        if (settings == null || !read.name.equals(settings.name) || read.slots != settings.slots) {
            settings = read;
            fireDataChanged();
        }
    }

    /** What the terminal reported; null until both values were read. */
    public final Settings getSettings()
    {
        return settings;
    }

    public final boolean isValid()
    {
        return settings != null;
    }

    /** Same as {@link #getSettings()}: the unit type the terminal reported, null until read. */
    public final Settings getDefinition()
    {
        return settings;
    }

    /**
     * Whether static routes may leave by every interface of the terminal, its maintenance port
     * too: on a wide or extended unit, whose maintenance port is routed; a standard unit's is not.
     */
    public final boolean allowAll()
    {
        Settings read = settings;
        return read != null && (read.moduleType == ModuleType.WIDE || read.moduleType == ModuleType.EXTENDED);
    }
}
