package unnamed;

/**
 * The alarm output of a radio card: the relay output its alarms drive (0: none), held as a link
 * that a BindingGroup reads and writes at the card, with the output port when the terminal gives
 * it. A change of the link is an edit.
 */
public final class AlarmOutput extends ModelController
{
    /** The settings, as the binder reads and writes them. */
    public final EventBatch links;

    private final AlarmOutputPort port;
    private final BoundedValue relay = new BoundedValue("Alarm Output Relay", Attributes.ALARM_OUTPUT_RELAY,
        new ObjectInstance(0), 0, java.math.BigDecimal.ZERO);

    public AlarmOutput(Context settings, AlarmOutputPort port)
    {
        super(settings);
        this.port = port;
        if (port != null)
            addListener(port);
        links = new EventBatch(new ChangeListener2()
        {
            public void onChange(FlagEvent event)
            {
                fireWithFlag(event.flag);
            }
        });
        links.add(relay);
    }

    public final AlarmOutputPort getPort()
    {
        return port;
    }
}
