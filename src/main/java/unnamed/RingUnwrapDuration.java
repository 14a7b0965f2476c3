/*
 * Tracks one ring unwrap duration parameter, primary or secondary, and fires a data change only
 * when its value differs from the last value seen. Until the first change arrives, the duration is
 * unavailable.
 */
package unnamed;

public final class RingUnwrapDuration
    extends ResultsPanel implements SlotMarker
{
    public RingUnwrapDuration(Described dp,
                              TableRegistry sp,
                              NodeSource rg,
                              boolean primary)
    {
        super(dp, sp, rg, null);
        durationParam = primary
                        ? new BoundedIntParam("Ring Unwrap Duration Primary",
                                       primaryParam, new ObjectInstance(0), 0)
                        : new BoundedIntParam("Ring Unwrap Duration Secondary",
                                       secondaryParam, new ObjectInstance(0), 0);
        // The batch calls rebuild on every change of the parameter, and rebuild is the only place
        // that moves lastValue off -1.
        monitor.add(durationParam);
        setSource(monitor                 );
    }

    private void rebuild()
    {
        final int rid = durationParam.getValue();
        if(rid != lastValue)
        {
            lastValue = rid;
            fireDataChanged();
        }
    }

    public final int getUnwrapDuration() throws DataUnavailableException
    {
        if (lastValue == -1) throw new DataUnavailableException(getTitle3());


        // Reads the parameter afresh rather than using lastValue. Example: a raw 6 stays 6, a raw
        // 7 returns 8 and a raw 9 returns 10, so 7 is never returned.
        int dur = this.durationParam.getValue();
        
        // values from 7 on are shifted up by one
        if (dur >= 7)
        	dur ++;
        
        return dur;
    }

    private final BoundedIntParam durationParam;
    private EventBatch monitor
        = new EventBatch(new ChangeListener2()
                              { public final void onChange(FlagEvent ce)
                                  { rebuild(); } });
    private int lastValue = -1;

    private final static NamedItem2 primaryParam =
	    	Attributes.RING_UNWRAP_DURATION_PRIMARY;

    private final static NamedItem2 secondaryParam =
	    	Attributes.RING_UNWRAP_DURATION_SECONDARY;

}
