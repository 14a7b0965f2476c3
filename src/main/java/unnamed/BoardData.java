package unnamed;

/**
 * A board of a card as the terminal's inventory reports it: its serial number (read by the
 * board's updater, BoardUpdater) and whether it is plugged in and working (its sensor,
 * BoardSensor, polled while watched).
 */
public abstract class BoardData extends ModelController
{
    private final Selectable node;
    private final BoardSensor sensor;
    private String serialNumber;

    protected BoardData(Selectable node, BoardSensor sensor, Context settings)
    {
        super(settings);
        Checks.requireNonNull(node, sensor);
        this.node = node;
        this.sensor = sensor;
        addListener(sensor);
    }

    /** The slot of the card the board is on. */
    public final int getSlot()
    {
        return node.getPosition().slot;
    }

    /** Takes the serial number the terminal reports; the listeners are told. */
    public final void setSerialNumber(String serialNumber)
    {
        synchronized (this)
        {
            this.serialNumber = serialNumber;
        }
        updateState();
        fireStop();
    }

    public final synchronized String getSerialNumber()
    {
        return serialNumber;
    }

    /** True while the board is plugged in and working, as its sensor last read. */
    public final boolean isWorking()
    {
        return sensor.isWorking();
    }
}
