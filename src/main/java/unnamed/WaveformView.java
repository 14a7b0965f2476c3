package unnamed;

/**
 * A reading of the node's sensor taken again and again while it is visible (the factory sets the
 * interval): the values of the reading over time.
 */
public final class WaveformView extends SensorReading
{
    public WaveformView(Context described, TableRegistry registry, NodeSource node)
    {
        super(described, registry, node);
    }

    /** Takes the readings while visible; stops taking them while hidden. */
    public void setVisible(boolean visible)
    {
        setSuppressed(!visible);
    }
}
