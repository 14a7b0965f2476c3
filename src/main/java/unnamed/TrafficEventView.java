package unnamed;

/**
 * The traffic alarm model of a controller card (TrafficEventSet, ExtendedTrafficEventSet), as
 * the card's other models look it up: its alarm types.
 */
public interface TrafficEventView extends ChangeListener4
{
    /** The alarm types raised now. */
    AlarmType[] getActiveTypes();
}
