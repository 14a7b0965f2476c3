/*
 * Exchanges messages to read the supported port priority modes, read the mode of four ports, and
 * write one chosen mode to all four. parseCapabilities builds the supported list and hands it to
 * the callback, and applyValues checks each port reply against that list and against port 1.
 * fillDirtyParameter and next write the callback's selected mode to ports 1 through 4 in turn.
 * Capabilities must be parsed before port replies arrive, because isSupported and the fallback
 * both read the capability array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Message that retrieves the supported ethernet port priority modes and
 * reads and writes the priority mode of each port.
 */
final public class PriorityModeControl extends AbstractMessage {

    //Variables
    private PriorityMode[] portModes  = new PriorityMode[ 4 ];  //Four modes to be set
    private int               index;
    private int               port;
    private int               last;
    private ItemChooser     callback  = null;
    private boolean           error         = false;
    private PriorityMode[]  capability;
    /**
     * Marks, per port, whether its reply was accepted. Port 1's reply sets all four to true, so
     * only ports whose replies were rejected get reported at port 4.
     */
    private boolean[]         catched = new boolean[4];
    /**The callback must not be null*/
    public  PriorityModeControl( String key, Bus context, NodeSource p,ItemChooser cb ) {
	super( key, context, p );
	if(cb == null) throw new NullPointerException();
	callback = cb;
    }

    //Implementations
    public void sendCapabilities( MessageSink s ) {
	s.add(new OctetStringValue( getAddress(), Attributes.PRIORITY_MODE_CAPABILITY,0 ));
    }
    
    public void parseCapabilities( Object[] set ) {
	
	OctetStringValue   value	= (OctetStringValue)set[0];
	final byte[]       data	= value.data;
	List             list       = new ArrayList();
	boolean            skip       = false;
	// The capability list ends at the first zero byte
	for ( int i = 0;i<data.length && !skip; ++i ) {    
	    // A zero byte ends the list. Unknown nonzero codes are reported and skipped, so the
	    // capability array can be shorter than the data.
	    if(data[i]!=0x0){
		try {  
		    list.add(PriorityMode.fromValue(data[i]));
		}
		catch ( Exception e ) {
		    reportError("Ethernet Port Priority Mode Capability "+String.valueOf(data[i])+" is Unkown.");
		}	
	    } 
	    else 
		skip = true;
	}
	capability = (PriorityMode[])list.toArray(new PriorityMode[list.size()]);
	callback.setItems(capability);
    }
    
    public void start( MessageSink s ) {
	setState(2);
	expectedCount = 4;
	index = 0;
	sendCurrentMode( s );             
    }

    public void resend( MessageSink s ) { 
	sendCurrentMode(s);                
    }


    /**Request the current priority mode*/
    private void sendCurrentMode( MessageSink s ) { 
	s.add(new CircuitDetails(getAddress(), Attributes.PORT_PRIORITY_MODE,index));
    }

    public void fillDirtyParameter( MessageSink s ) { 
	// Ports are written one at a time. next advances port and stops after port 4 is sent, because
	// port 5 > last calls finish.
	last = 4; port = 1;
	final PriorityMode temp = callback.getSelectedItem();
	for ( int i = 0; i < 4 ; ++i ) {
	    portModes[i] = temp;
	}
            sendStep(s);     
    }

    public void next( MessageSink s ) {
	port++;
	if ( port > last ) {
	    finish();
        return;
	}
	sendStep(s);                
    }

	private void sendStep( MessageSink s ){
	CircuitDetails value	= new CircuitDetails( writeContext(), Attributes.PORT_PRIORITY_MODE,port );
	// port counts from 1 while portModes is indexed from 0.
	value.value = portModes[port-1].code;
	s.add( value );
	}

    public void applyValues( Object[] set ) {
	DataItem next = (DataItem)set[0];
	ObjectInstance prop = next.address;    
	int               port = prop.getNumber();        
	int               i    = port-1;
	CircuitDetails  value = (CircuitDetails)Dispatcher.of(set, Attributes.PORT_PRIORITY_MODE);
	try{
	    PriorityMode mode = PriorityMode.fromValue(value.value);
	    // Ports 2 to 4 are accepted only if they carry port 1's mode, so all ports share one mode.
	    // On any failure, port 1 falls back to the first capability and the other ports fall back
	    // to port 1's mode.
	    if(port!=1){
		if(isSupported(mode)&&portModes[0]==mode) {
		    portModes[i]    = mode;
		}
		else throw new Exception();		
	    }
	    else{//port==1
		for(int k=0; k<4; k++)catched[k] = true;
		if(isSupported(mode)) {   
		    portModes[i]    = mode;
		} 
		else throw new Exception();
	    }
	} catch ( Exception e ) {
	    error        = true;
	    catched[i] = false;
	    portModes[i] = i == 0
		                 ? PriorityMode.fromValue(capability[0].code)
			       : PriorityMode.fromValue(portModes[0].code);	
	}
	if ( port == 4 ) {
	    if(error){
		for ( int k = 0; k < 4; k++ ){
		    if(!catched[k])
			reportError( "Ethernet Port "+String.valueOf(k+1)+" Priority Mode", "Unknown", portModes[0].name );
		}	
	    }
	    callback.setSelectedItem(portModes[0],false);
	    finish();        
	}
    }

    private boolean isSupported( PriorityMode option ) {
	for ( int i = 0; i < capability.length; ++i ) {
	    if ( capability[i] == option ) {  
		return true;
	    }
	}
	return false;
    }
    
}
