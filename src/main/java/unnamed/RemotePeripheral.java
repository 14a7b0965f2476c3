package unnamed;

/**
 * The unit a radio card belongs to, as the card's sensors take it: its alarm definitions and
 * whether it numbers its objects the extended way.
 */
public interface RemotePeripheral extends ChangeListener4
{
    /** The alarm definitions of the unit. */
    CompositeView getAlarmView();

    boolean isExtended();
}
