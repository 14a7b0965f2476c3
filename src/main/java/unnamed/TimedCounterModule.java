/*
 * Keeps a mode and a count in step with the terminal's clock-source and clock-count attributes
 * through a ChannelGroup. The inherited lifecycle hooks start, stop, batch and set the interval of
 * that group. Each time the group calls back, refreshReading copies the values into the state and
 * notifies listeners only if something changed.
 */
package unnamed;

public final class TimedCounterModule
    extends ModalState
{
    private ChannelGroup timer = null;

    public TimedCounterModule(String s, TableRegistry registry, NodeSource nodeSource, Described described)
    {
	super(described);
	// The group watches both clock attributes and calls refreshReading through this callback.
	timer = new ChannelGroup(registry, nodeSource, new NamedItem2[] {Attributes.CLOCK_SOURCE, Attributes.CLOCK_COUNT}, 
	    new Callback() {
	      public final void run() 
			{
			  TimedCounterModule.this.refreshReading();
			}
	  
	  });
    }

    public final void onCountChanged(int i)
    {
	// The interval comes from the inherited field; the argument i is not read.
	timer.setInterval(interval);
    }

    public final void resetState() {}

    public final void onEnabledChanged(boolean flag)
    {
	timer.batched = flag;
    }

    public final void refreshAll()
    {
	timer.startAll();
    }

    public final void onShow()
    {
	timer.stopAll();
    }

    public final void refreshReading()
    {
	// Nothing is updated until both attributes have values.
	if(!timer.allReady()) return;
	// Clearing changed first means that notifyChanged fires only when setMode, setCount or
	// initialize sets it again.
	changed = false;
	try
	{
	    // If the clock-source code cannot be decoded, the exception is swallowed and the mode
	    // stays as it was, but the count is still applied.
	    setMode(NpcTdmClockSource.fromCode((
			    (Number)timer.getValue(Attributes.CLOCK_SOURCE)).intValue()));
	}
	catch(Exception exception) {}
	setCount(((Number)timer.getValue(Attributes.CLOCK_COUNT)).intValue());
	initialize();
	if(changed) notifyChanged();
    }
}
