package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * A date source that is provided by a device.
 */
public final class DateTimeSource 
    extends BaseComponent
    implements DateAndTimeValueInterface, Clock
{
    // last date read.
    private Date date = GregorianCalendar.getInstance().getTime(); 
    /**
     * Until the first refresh, getDateAndTime gives the construction time in the JVM default zone.
     */
    private TimeZone timeZone = GregorianCalendar.getInstance().getTimeZone();
    private ChannelGroup syncedValue = null;

    /**
     * Creates a date source that reads the time through the given
     * connector.
     */
    public DateTimeSource(Connector connector, NodeSource config,
                              Context context) {
        super(context);

        // refresh runs as the binding's action for TIME_KEY.
        syncedValue =
            new ChannelGroup(connector, config,
                                    new NamedItem2[]{ Attributes.TIME_KEY },
                                    new CompletionCallback() {
                                            public final void run() {
                                                refresh();
                                            }
                                        });
    }

    /**
     * Refreshes time and notifies listeners of change.
     */
    public void refresh() {
        
        // Until all values are ready, the last date and zone are kept and no one is notified.
        if (syncedValue.allReady()) {
            // Get bundle from completed glue collection
            final ZonedDate zdate =
                ByteFormatter.decodeDate(((ByteBlock) syncedValue.getValue(Attributes.TIME_KEY)).bytes);

            // Unpack bundle
            date = zdate.date;
            // Date and zone come from the same ZonedDate, so the pair always belongs together.
            timeZone = zdate.zone;

            // update listeners
            notifyChanged();
            
            // notify view of change
            repaintView();
        }
    }
    
    /*-------------------------------------------------------------*
     * DateAndTimeValueInterface methods 
     *-------------------------------------------------------------*/
    
    /**
     * @return a new date by wrapping the last retrieved date in a 
     * a zoned date constructed from the <code>Date</code> and
     * <code>TimeZone</code> objects.
     */
    public final ZonedDate getDateAndTime() {
        // A new wrapper on each call, built from the last date and zone read.
        return new ZonedDate(date,timeZone);
    }
    
    /**
     * @return the last retrieved time zone.
     */
    public final TimeZone getTimeZone() {
        return timeZone;
    }

    /** The title the terminal's time is shown under. */
    public final String getTitle() {
        return getTitle3();
    }

    /** Whether the terminal's time was read. */
    public final boolean hasValue() {
        return syncedValue.allReady();
    }

    public final void addListener(ValueChangeListener2 listener) {
        onItemAdded(listener);
    }

    public final void removeListener(ValueChangeListener2 listener) {
        onItemRemoved(listener);
    }

    // Component interface
    
    /**
     *  Returns true if this source is visible. 
     */
    public final boolean isAvailable() {
        // Availability follows visibility.
        return isVisible();
    }

    /**
     * Passes the channel on to the synced value.
     */
    public final void onTrigger(int pos) {
        syncedValue.setInterval(pos);
    }

    /**
     * Does nothing.
     */
    public final void onReset() {
    }

    /**
     * Sets whether the synced value is batched.
     */
    public final void setEnabled(boolean state) {
        // The enabled state is passed through as the binding's batched flag.
        syncedValue.batched = state;
    }

    /**
     * Starts the synced value.  
     */
    public final void start() {
        syncedValue.startAll();
    }

    /**
     * Stops the synced value.
     */
    public final void stop() {
        syncedValue.stopAll();
    }
}
