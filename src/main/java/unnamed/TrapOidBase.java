package unnamed;

import wmt.common.framework.EventOID;

/**
 * The alarm state of the channels of a node that sends an error trap and a status trap per
 * channel: a channel whose error trap's alarm is raised has failed (OUT_FAILURE), one whose
 * status alarm is not raised is fine (OUT_OK). The trap type is the number of channels.
 */
public abstract class TrapOidBase extends AlarmStateModel
{
    private int channels = 1;

    public TrapOidBase(String name, ProductCatalog catalog, SettingsVisitor settings, Described described)
    {
        super(name, catalog, settings, described);
    }

    /** The event OID of the channel's error trap (channel from 0). */
    public abstract EventOID getErrorTrap(int channel);

    /** The event OID of the channel's status trap (channel from 0). */
    public abstract EventOID getStatusTrap(int channel);

    /** Sets the number of channels followed. */
    public final void setTrapType(int count)
    {
        Checks.checkInRange(count, 1);
        channels = count;
    }

    public void rebuildCells()
    {
        super.rebuildCells();
        for (int channel = 0; channel < channels; channel++)
        {
            setCellCheck(channel, TributaryStatus.OUT_FAILURE, createAlarmCheck(getErrorTrap(channel), false));
            setCellCheck(channel, TributaryStatus.OUT_OK, createAlarmCheck(getStatusTrap(channel), true));
        }
    }
}
