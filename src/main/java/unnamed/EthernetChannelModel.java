package unnamed;

/**
 * Model of the two channels of an ethernet port: their settings, the current
 * priority mode and the values read from the status model.
 */
final public class EthernetChannelModel extends ModelController 
implements NamedItem, IndexedFlags {

    // Variables	
    private ChannelSetting[] channels = new ChannelSetting[2];// channel settings
    private PortDataSource   sourceModel;   // Source model
    private ValueHolder         priorityModel = null;     // Model holding the priority mode
    private CapacitySource   statusModel   = null;     // Model providing the channel values
    private BridgeMode currentPriority; // current priority mode
    private int[]               channelValues  = new int[]{0,0}; // Status values retrieved from statusModel


    // Constructor
    public EthernetChannelModel( Described context, 
            PortDataSource source,
            ValueHolder  pMode,
            CapacitySource stat ) {
        super( context );		
        // Only the priority and status models are checked, because refresh and child changes
        // dereference both of them.
        Checks.requireNonNull( pMode, stat );

        this.sourceModel = source;
        this.priorityModel = pMode; this.statusModel = stat;
        this.currentPriority = this.priorityModel.getValue();
        // Register the priority and status models as change listeners
        addListener((ChangeListener4)priorityModel);
        addListener((ChangeListener4)statusModel);

        // Register the models as data binders
        bind((DataBinder)sourceModel);
        bind((DataBinder)priorityModel);
        bind((DataBinder)statusModel);
    }


    /**
     * Re-reads the priority mode and both channel capacities after the superclass refresh.
     */
    final public void refresh() {
        super.refresh();	
        currentPriority  = this.priorityModel.getValue();	    
        this.fireChanged();
    }
    /**Called upon changes in child models*/
    final public void onSourceChanged(ChangeEvent3 evt){
        // A priority change only updates the cached mode. The channel values are re-read only on
        // status changes.
        if(evt.getSource()==this.priorityModel) {
            this.currentPriority = this.priorityModel.getValue();
        } 
        else if(evt.getSource()==this.statusModel) {
            fireChanged();	    
        }
        fireStop();

    }

    /**
     * Copies the capacities at indices 0 and 1 into channelValues. No listener is notified here.
     */
    private void fireChanged(){
        // Update the local channel values
        this.channelValues[0]= this.statusModel.getCapacityAt(0);
        this.channelValues[1]= this.statusModel.getCapacityAt(1);
    }

    final public boolean requiresSetup() {
        return sourceModel.isReady();
    }

    final public void setChannels(ChannelSetting[] c1) {
        if(c1.length!=2) throw new IllegalArgumentException("Ethernet channel size most equal 2");
        // The array is stored as given, so later changes made by the caller show through.
        this.channels = c1;
    }

    final public ChannelSetting[] getChannels() {
        return channels;
    }

    final public BridgeMode getPriorityMode() {
        return currentPriority;
    }

    /** The mode of operation (EthernetPortSource): same as {@link #getPriorityMode()}. */
    final public BridgeMode getMode() {
        return getPriorityMode();
    }

    /**
     * Offsets are 0 or 1. The initial array holds nulls, so these accessors throw
     * NullPointerException until setChannels supplies filled entries.
     */
    final public boolean isSet(int offset) {
        return channels[offset].enabled;
    }
    final public void setFlag(int offset, boolean d) {
        // Each setter changes the setting and fires only when the new value differs.
        if(this.isSet(offset)!=d) {

            this.channels[offset].setEnabled(d);
            this.fireWithFlag(true);
        }
    }

    final public int getValue(int offset) {
        return this.channels[offset].value;
    }
    final public void setValue(int offset, int d) {
        if(this.getValue(offset)!=d) {

            this.channels[offset].setValue(d);
            this.fireWithFlag(true);
        }	
    }
    final public int getIndex(int offset) {
        return this.channels[offset].index;
    }
    final public void setIndex(int offset, int d) {
        if(this.getIndex(offset)!=d) {

            this.channels[offset].setIndex(d);
            this.fireWithFlag(true);
        }
    }

    /**
     * Both values stay 0 until the first refresh or status change.
     */
    final public int getChannelValue(int offset) {
        return this.channelValues[offset];
    }


}
