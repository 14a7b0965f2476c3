package unnamed;

/**
 * Reads and writes the loopback type and state of the AUX port lines.
 */
public final class AuxLoopbackCommand extends AbstractMessage
{
    private final EntryList loopback;
    /**
     * count holds the line count from parseCapabilities; currentLine is the line that writeLines
     * asks for; step and maxStep track the write walk, with step counting from 1.
     */
    private int count=0, currentLine, step, maxStep;

    public AuxLoopbackCommand( String sLabel, Bus contextBus, NodeSource component, EntryList loopback)
    {
        super( sLabel, contextBus, component);
        Checks.requireNonNull( loopback);
        this.loopback = loopback;
    }

    public final void sendCapabilities( MessageSink sink)
    {
        sink.add( new CircuitDetails( getAddress(), Attributes.AUX_LINE_COUNT, 0));
    }

    public final void parseCapabilities( Object[] args)
    {
        count = ((CircuitDetails)args[0]).value;
        if( count == 0) complete();     // nothing to do
    }

    public final void start( MessageSink sink)
    {
        setState( 2);
        currentLine = 0;
        // One request walks the lines: a reply a line.
        expectedCount = count;
        // clearEntries runs before any request goes out, so this read's replies are added after
        // the list is cleared.
        loopback.clearEntries();
        writeLines( sink);
    }

    public final void resend( MessageSink sink)
    {
        writeLines( sink);
    }

    /**
     * Sends the type request before the state request for currentLine; resend reuses it, so a
     * retry asks for the same line again.
     */
    private void writeLines( MessageSink sink)
    {
        // request the loopback type and the loopback state of the current line
        sink.add( new CircuitDetails( getAddress(), Attributes.AUX_LOOPBACK_TYPE, currentLine));
        sink.add( new CircuitDetails( getAddress(), Attributes.AUX_LOOPBACK_STATE, currentLine));
    }

    public final void fillDirtyParameter( MessageSink sink)
    {
        maxStep = count;
        step = 1;
        writeStep( sink);
    }

    public final void next( MessageSink sink)
    {
        step ++;
        writeStep( sink);
    }

    private void writeStep( MessageSink sink)
    {
        // Once every line has been written, for example at step 4 with a count of 3, the command
        // completes and sends nothing more.
        if( step > maxStep)
        {
            complete();
            return;
        }
        // get the cached state
        Facing loopType = Facing.LINE_FACING;
        // A line's cached secondary entry is its line-facing state and its primary entry is its
        // radio-facing state, which matches how applyValues stores them. Line facing wins when
        // both are on, and when neither is on the line is written as line facing, off.
        DiagnosticControlState loopState = DiagnosticControlState.OFF;
        // if the line facing is on, then report the line facing as on
        if( loopback.getSecondary(step-1) == DiagnosticControlState.ON)
        {
            loopType = Facing.LINE_FACING;
            loopState = DiagnosticControlState.ON;
        }
        // else if the radio facing is on, report it as on
        else if( loopback.getPrimary(step-1) == DiagnosticControlState.ON)
        {
            loopType = Facing.RADIO_FACING;
            loopState = DiagnosticControlState.ON;
        }

        // Write requests carry the 1-based step as their line, while the cache is read at step-1.
        CircuitDetails loopbackLinePortType = new CircuitDetails( getAddress(), Attributes.AUX_LOOPBACK_TYPE, step);
        loopbackLinePortType.value = loopType.value;
        CircuitDetails loopbackLinePortState = new CircuitDetails( getAddress(), Attributes.AUX_LOOPBACK_STATE, step);
        loopbackLinePortState.value = loopState.code;

        // when off, write the state before the type; otherwise the type first
        if( loopState == DiagnosticControlState.OFF) { sink.add( loopbackLinePortState); sink.add( loopbackLinePortType);}
        else { sink.add( loopbackLinePortType);  sink.add( loopbackLinePortState);}
    }

    /**
     * data[0] is the type reply and data[1] is the state reply; the line number comes from the
     * address of the type reply.
     */
    public final void applyValues( Object[] data)
    {
        // store the line port and the line type
        CircuitDetails loopbackLinePortType = (CircuitDetails)data[0];
        Facing loopType;
        ObjectInstance channel = ((DataItem)data[0]).address;
        int iLinePort = channel.getNumber();
        try
        {
            // An unknown type code is reported and treated as line facing, so the state is still
            // stored under one facing.
            loopType = Facing.fromValue( loopbackLinePortType.value);
        }
        catch( IllegalArgumentException e)
        {
            loopType = Facing.LINE_FACING;
            reportError( "Loopback type for AUX port line " + iLinePort, "Unknown (" + loopbackLinePortType.value + ")", loopType.toString());
        }

        CircuitDetails loopbackLinePortState = (CircuitDetails)data[1];
        DiagnosticControlState loopState;
        try
        {
            loopState = DiagnosticControlState.fromCode( loopbackLinePortState.value);
        }
        catch( IllegalArgumentException e)
        {
            loopState = DiagnosticControlState.OFF;
            reportError( "Loopback state for AUX port line " + iLinePort, "Unknown (" + loopbackLinePortState.value + ")", loopState.toString());
        }

        // parse into separate pieces
        DiagnosticControlState loopbackLine = loopType == Facing.LINE_FACING ? loopState : DiagnosticControlState.OFF;
        // The state goes to the facing named by the type, and the other facing is set off; for
        // example, radio facing with state on gives line off and radio on.
        DiagnosticControlState loopbackRadio = loopType == Facing.RADIO_FACING ? loopState : DiagnosticControlState.OFF;

        // store this data in the loopback table
        int index = iLinePort-1;
        loopback.addEntry(index);
        loopback.setSecondary(index, loopbackLine);
        loopback.setPrimary(index, loopbackRadio);

        // Reads the entry back and reports any difference from the values just set.
        DiagnosticControlState secondary = loopback.getSecondary(index);
        DiagnosticControlState primary = loopback.getPrimary(index);
        if( !secondary.equals( loopbackLine))
            reportError( "Line facing loopback for Aux port line " + iLinePort, loopbackLine.label, secondary.label);
        if( !primary.equals( loopbackRadio))
            reportError( "Radio facing loopback for Aux port line " + iLinePort, loopbackRadio.label, primary.label);

        currentLine = index;
        // The read ends on the reply for the line numbered count, not on a tally of the replies
        // received.
        if( iLinePort == count) complete();
    }
}
