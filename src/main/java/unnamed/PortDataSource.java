package unnamed;

/**
 * The states of the Ethernet card's four ports (PORT_STATE, instance = the port, 1 to 4), held in
 * the batch the card's binder (BindingGroup) reads and writes. The models of the card's switch
 * are ready once the states were read.
 */
public final class PortDataSource extends ModelController
{
    /** The number of ports the card has. */
    public static final int PORT_COUNT = 4;

    /** The ports' states, in port order; what the binder reads. */
    public final EventBatch dataModel = new EventBatch();

    private final BoundedIntParam[] states = new BoundedIntParam[PORT_COUNT];
    private boolean read;

    public PortDataSource(Described described)
    {
        super(described);
        for (int i = 0; i < PORT_COUNT; i++)
        {
            states[i] = new BoundedIntParam("Ethernet Port " + (i + 1) + " State", Attributes.PORT_STATE,
                    new ObjectInstance(i + 1));
            dataModel.add(states[i]);
        }
        dataModel.addListener(new ChangeListener2()
        {
            public final void onChange(FlagEvent event)
            {
                fireWithFlag(event.flag);
            }
        });
    }

    /** The port's state (PortState), or null while it was not read or is unknown. */
    public final PortState getState(int port)
    {
        try
        {
            return PortState.fromValue(states[port].getValue());
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /** Whether the port may carry traffic: its state is known and not DISABLED. */
    public final boolean isEnabled(int port)
    {
        PortState state = getState(port);
        return state != null && !state.equals(PortState.DISABLED);
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        read = true;
        super.onSourceChanged(evt);
    }

    /** True once the states were read. */
    public final boolean isReady()
    {
        return read && isValid();
    }

    /** Same as {@link #isReady()}. */
    public final boolean isOk()
    {
        return isReady();
    }
}
