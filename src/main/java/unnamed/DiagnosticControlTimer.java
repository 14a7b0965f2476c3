package unnamed;

/**
 * <code>DiagnosticControlTimer</code> objects hold an integer
 * duration that is either off or always on.
 */
public final class DiagnosticControlTimer {

	/**
     * Duration meaning the timer is always on.
     */
    public final static int MAX_SUPPORTED_DURATION = -1;

    /**
     *  Timer set to this value is off
     */
    public final static int TIMER_OFF = 0;

    /**
     * Public and writable directly, which bypasses the unchanged check and all notifications. isOn
     * treats any non-zero value as on.
     */
    public int duration;
    /**
     * Called from setOn, but never from setOnSilently.
     */
    public TimerChangeHandler onChangeListener = null;
    private final ListenerList listeners;
    private final TimerChangeNotifier notifier;
    
    public DiagnosticControlTimer() {
        this(TIMER_OFF);
    }
    
    /**
     * Constructor for the timer
     * sets the integer duration of the
     * timer.
     * @param duration in <code>int</code> form
     */
    private DiagnosticControlTimer(int duration) {
    	
    	this.listeners = new ListenerList();
    	this.notifier = new TimerChangeNotifier(this);
    	
        this.duration = duration;
        
    }
    
    /**
     * Use this method to change the boolean
     * status of the timer.
     * <p>
     * If <code>on</code> is <code>true</code>
     * then the duration of the timer is
     * set to <code>MAX_SUPPORTED_DURATION</code>,
     * otherwise to <code>TIMER_OFF</code>.
     * </p>
     * 
     * @param on (<code>boolean</code>) updated status of the timer
     */
    public final void setOn(boolean on) {
    	applyState(on, true);
    }
    
    /**
     * Determine the <code>boolean</code> status of
     * this object.
     * @return <code>true</code> if the duration is not
     * 		<code>TIMER_OFF</code>, false else.
     */
    public final boolean isOn() {
    	
        if (duration != TIMER_OFF) {
            return true;
        }
        
        return false;
        
    }
    
    /** Same as setOn: the text this timer holds is in force (shown) or not. */
    public final void setShown(boolean shown) {
        setOn(shown);
    }

    /** Same as isOn. */
    public final boolean isLoaded() {
        return isOn();
    }

    public final String toString() {
        // Gives e.g. "DiagnosticControlTimer[-1]" while on.
        return (new StringBuffer()).append("DiagnosticControlTimer[").append(duration).append("]").toString();
    }
    
    /**
     * Method for creating a new 
     * <code>DiagnosticControlTimer</code> 
     * with the specified duration. 
     *
     * @param duration to instantiate the 
     * <code>DiagnosticControlTimer</code> with.
     * @return a new <code>DiagnosticControlTimer</code> 
     * 				with the specified duration.
     * @throws IllegalValueException 
     * 				if the supplied <code>duration</code> 
     * 				is not one of the allowable durations.
     */
    public static DiagnosticControlTimer fromDuration(int duration) throws IllegalValueException {
    	
        // Only 0 and -1 are accepted; any other value, such as 30, throws.
        switch (duration) {
        
	        case DiagnosticControlTimer.TIMER_OFF:
	        {
	        	return new DiagnosticControlTimer(DiagnosticControlTimer.TIMER_OFF);
	        }
	        
            case DiagnosticControlTimer.MAX_SUPPORTED_DURATION:
            {
                return new DiagnosticControlTimer(DiagnosticControlTimer.MAX_SUPPORTED_DURATION);
            }
            
            default:
            {
            	throw new IllegalValueException((new StringBuffer()).append("Duration '").append(duration).append("' not currently supported").toString());
            }
            
        }
        
    }
    
    /**
     * Adds a listener that will be informed whenever
     * the duration of this timer changes.
     * @param listener  the listener to add
     */
    public final void addListener(ChangeListener3 listener) {

    	this.listeners.add(listener);
    	
    }
    
    /**
     * Notifies all registered listeners.
     */
    private void notifyListeners() {
        this.listeners.fire(notifier);
    }
    
    /**
     * Version of <code>setOn</code> that does not
     * notify <code>onChangeListener</code>.
     * @param on
     */
    public final void setOnSilently(boolean on) {
        // Listeners added with addListener are still notified; only onChangeListener is skipped.
        applyState(on, false);
    }
    
    public final String describeState() {
        
    	String text;
    	
        // Any non-zero duration reads as "Always on".
        if (isOn()) {
            text = "Always on";
            
        } else {
            text = "Off";
            
        }
        
        return text;
        
    }
    
    /**
     * Change the timer's status based on 
     * boolean <code>on</code>.
     * @param on (<code>boolean</code>) updated status of the timer
     * @param notifyChanges  (<code>boolean</code>) 
     * 			whether <code>onChangeListener</code> is notified
     */
    private void applyState(boolean on, boolean notifyChanges) {
    	
        setDuration(on ? MAX_SUPPORTED_DURATION : TIMER_OFF, notifyChanges);
        
    }
    
    /**
     * Set the timer to the duration specified by
     * <code>newDuration</code>. Listeners are notified
     * only if the duration changes.
     * 
     * @param newDuration (<code>int</code>) new duration of the timer
     * @param notifyChanges whether <code>onChangeListener</code> is notified
     */
    private void setDuration(int newDuration, boolean notifyChanges) {
   
    	// An unchanged duration notifies nobody, so calling setOn(true) twice fires only once.
    	if (newDuration == duration) {
        	return;
        }
        
        this.duration = newDuration;
        if (notifyChanges) {
            // onChangeListener runs before the listeners added with addListener.
            fireChanged();
        }
        
        notifyListeners();
        
    }
    
    private void fireChanged() {
    	if (onChangeListener != null) {
    		onChangeListener.timerChanged(this);
    	}
    }
    
}
