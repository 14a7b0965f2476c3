/*
 * Reads the manual clock online timer, its clock source and whether that source is available into
 * one value item, and writes the timer and source back. start queues three read requests, and
 * applyValues takes the replies by position in the same order: timer, source, availability.
 * Unknown reply values fall back to defaults and are reported instead of thrown.
 */
package unnamed;

/**
 * Reads and writes the manual clock online timer and its clock source.
 */
public final class ManualClockTimer extends AbstractMessage
{
    private final ValueItem timer;

    public ManualClockTimer( String sLabel, Bus contextBus, NodeSource component, ValueItem uhTimer)
    {
        super( sLabel, contextBus, component);
        Checks.requireNonNull( uhTimer);
        this.timer = uhTimer;
    }

    public final void start( MessageSink sink)
    {
        CircuitDetails clientTimer, clientTimerType, clientTimerAvailable;
        // The reads address getAddress, while fillDirtyParameter builds its writes on
        // writeContext.
        ContextSpec context = getAddress();

        // write the client timer
        clientTimer = new CircuitDetails( context, Attributes.CLOCK_ONLINE_TIMER, 0);
        sink.add( clientTimer);

        // write the timer type
        clientTimerType = new CircuitDetails( context, Attributes.CLOCK_SOURCE, 0);
        sink.add( clientTimerType);

        // write the client timer availability
        clientTimerAvailable = new CircuitDetails( context, Attributes.CLOCK_SOURCE_AVAILABLE, 0);
        sink.add( clientTimerAvailable);
    }

    public final void fillDirtyParameter( MessageSink sink)
    {
        // The item's selected index is written as the timer and its mode's code as the clock
        // source. When the index equals the OFF code the timer is sent before the source;
        // otherwise the source goes first.
        int iID = timer.getSelectedIndex();
        // create the request
        CircuitDetails clientTimer = new CircuitDetails( writeContext(), Attributes.CLOCK_ONLINE_TIMER, 0);
        clientTimer.value = iID;
        CircuitDetails clientTimerType = new CircuitDetails( writeContext(), Attributes.CLOCK_SOURCE, 0);
        clientTimerType.value = timer.getMode().code;
        // when off, write the timer before the type; otherwise the type first
        if( iID == DiagnosticControlState.OFF.code) { sink.add( clientTimer); sink.add( clientTimerType);}
        else { sink.add( clientTimerType);  sink.add( clientTimer);}
    }

    public final void applyValues( Object[] args)
    {
        CircuitDetails clientTimer = (CircuitDetails)args[0];
        try
        {
            int index = clientTimer.value;
            // If setSelectedIndex rejects the value with IllegalArgumentException, index 0 is
            // selected and the reply is reported.
            timer.setSelectedIndex( index);
        }
        catch( IllegalArgumentException e)
        {
            timer.setSelectedIndex( 0);
            reportError( "Manual Clock Online Timer", Integer.toString( clientTimer.value), "0");
        }

        // get the timer type
        CircuitDetails clientTimerType = (CircuitDetails)args[1];
        try
        {
            NpcTdmClockSource type = NpcTdmClockSource.fromCode( clientTimerType.value);
            timer.setMode( type);
        }
        catch( IllegalArgumentException e)
        {
            timer.setMode( NpcTdmClockSource.NCC);
            reportError( "Manual Online Clock Source", "Unknown(" + clientTimerType.value + ")", NpcTdmClockSource.NCC.toString());
        }

        // get if the client timer is available - we view this as a highlight
        CircuitDetails clientTimerAvailable = (CircuitDetails)args[2];
        int iHighlight = clientTimerAvailable.value;
        // Only 0 and 1 are valid: 1 highlights the item and 0 clears it. Any other value, for
        // example 2, clears the highlight and is reported.
        if( iHighlight != 0 && iHighlight != 1)
        {
            timer.setHighlighted( false);
            reportError( "Manual Online Clock Source Available", "Unknown(" + iHighlight + ")", "false");
        }
        else timer.setHighlighted( iHighlight == 1);

        // All three values arrive in one reply, so the command completes here.
        complete();
    }
}
