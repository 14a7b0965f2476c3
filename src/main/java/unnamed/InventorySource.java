package unnamed;

/**
 * What the terminal reports it is made of: the unit type (ModuleSettings) and, per slot, the
 * plug-in module, its status and the status of its outdoor unit (PortStatusModel, the slot table of
 * the indoor unit's context), turned into the terminal's physical components. The slot table is
 * read again every five seconds once the unit type is known; {@link #getModel()} tells of every
 * change of the components or their states. Components whose plug-in is still being checked are
 * kept out of view.
 */
public final class InventorySource extends ComponentSource
{
    /** Milliseconds between two reads of the slot table. */
    public static final int POLL_INTERVAL = 5000;

    private final ModuleSettings settings;
    private final PortStatusModel ports;
    private final ModuleNames names;
    private boolean started;

    /** The indoor unit, whose context holds the slot table. */
    private static final NodeSource UNIT = new NodeSource() {
        public final Context3 getNodeProvider() {
            return ProtectionContext.IDU;
        }
    };

    public InventorySource(Described described, TableRegistry registry, LabelProvider labels)
    {
        Checks.requireNonNull(described, registry, labels);
        settings = new ModuleSettings(described, registry);
        ports = new PortStatusModel(described, settings, registry, UNIT, labels);
        names = new ModuleNames(registry);
        ports.setInterval(POLL_INTERVAL);
        settings.onItemAdded(new ValueChangeListener2() {
            public final void onValueChanged(ChangeEvent3 evt) {
                settingsChanged();
            }
        });
        settings.attach();
        settingsChanged();
    }

    /** Starts reading the slots once the unit type is known; a new unit type reads them again. */
    private synchronized void settingsChanged()
    {
        if (!settings.isValid())
            return;
        if (started)
            ports.stop();
        ports.start();
        ports.attach();
        started = true;
    }

    public final PhysicalComponent[] getComponents()
    {
        return ports.getPorts();
    }

    public final boolean isHiddenPosition(ComponentIcon position)
    {
        return ports.getState(position) == StatusKind.okStatus;
    }

    /** The model of the slots; its listeners are told when the components or their states change. */
    public final PortStatusModel getModel()
    {
        return ports;
    }

    public final ModuleSettings getSettings()
    {
        return settings;
    }

    /** The names of the terminal's nodes. */
    public final PropertyAccessor getAccessor()
    {
        return names;
    }

    public final String getTitle3()
    {
        return "Components";
    }

    /** True once the unit type and the slots were read. */
    public final boolean isValid()
    {
        return settings.isValid() && ports.isValid();
    }

    public final boolean isEditable()
    {
        return false;
    }

    /** Reads the slots again. */
    public final void reset()
    {
        ports.refresh();
    }

    public final void accept(Object value)
    {
        throw new UnsupportedOperationException("The inventory is read from the terminal, not written");
    }

    public final void update(Object value, DataChangeListener listener)
    {
        throw new UnsupportedOperationException("The inventory is read from the terminal, not written");
    }

    /** Stops reading the terminal. */
    public final synchronized void dispose()
    {
        if (started)
            ports.stop();
        started = false;
        ports.detach();
        settings.detach();
    }
}
