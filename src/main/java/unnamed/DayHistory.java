package unnamed;

import java.util.Calendar;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Object which provides historic access to data over a 24 hour period.
 * <p>
 * Each record holds the day's G.826, RSL and BER values of a channel.
 */
public class DayHistory extends HistoryBase
  implements SignalProvider
{
    /** source of the date and time values */
    private final DateAndTimeValueInterface dateTimeSource;

    /**
     * Carries every bucket change event to the listeners added through addListener.
     */
    private final ValueDispatcher dispatcher;

    /**
     * One sink is shared by every record from createRecord, so a change in any record's batch ends
     * up here.
     */
    private ChangeListener2 bucketSink;

    /**
     * Constructor for a configured DayHistory object.
     *
     * @param root which points to the entire object model.
     * @param slot which owns this object.
     * @param ntm node source.
     * @param dateTimeSource points to the date time value source.
     * @param handler which supplies the action.
     */
    public DayHistory(
        Described root,
        Bus slot,
        NodeSource ntm,
        DateAndTimeValueInterface dateTimeSource,
        ActionPanel handler)
    {
        super(root, slot, ntm, 60000, handler.action, new Statistics());

        // initialise the aggregate model so that we can fire some change events from it
        this.dispatcher = new ValueDispatcher();

        // listens for bucket change events
        this.bucketSink = new ChangeListener2()
        {
            // Only for a record not in the list: it reports the last record's index.
            public final void onChange(FlagEvent e)
            {
                // the value in the event is set to the position of the last bucket in
                // the list
                fireBucketChange(records.size() - 1);
            }
        };

        // Used by each DayRecord when it builds its start time model.
        this.dateTimeSource = dateTimeSource;

        addListener((DataBinder) dateTimeSource);
        addListener((DataBinder) handler);
    }

    public final synchronized SignalSource[] getChannels()
    {
        SignalSource[] ta = new SignalSource[records.size()];
        // The array is sized exactly, so toArray fills and returns it; each call gives a fresh
        // array, and an element that is not a SignalSource raises ArrayStoreException.
        ta = (SignalSource[]) records.toArray(ta);
        return ta;
    }

    /**
     * Adds new value change listener.
     *
     * @param argListener New listener.
     */
    public final void addListener(ValueChangeListener2 argListener)
    {
        // Listeners receive ChangeEvent3 objects whose bucketChangeIndex entry holds the bucket
        // index as an Integer.
        dispatcher.addListener(argListener);

        return;
    }

    /**
     * Removes value change listener.
     *
     */
    public final void removeListener(ValueChangeListener2 argListener)
    {
        dispatcher.removeListener(argListener);

        return;
    }

    /**
     * Fires an event which notifies the listeners of a change in the bucket at the
     * specified index.
     *
     * @param i index of the changed bucket.
     */
    private final void fireBucketChange(int i)
    {
        // the source is set as this object
        ChangeEvent3 e = new ChangeEvent3(this, tag);

        // put the index in as a parameter so the listeners know which bucket has changed
        e.put("bucketChangeIndex", new Integer(i));

        // fire the event to all listeners that are associated with this object.
        dispatcher.dispatch(e);

    }

    /**
     * Constructs a record of the day history for the specified channel.
     *
     * @param parent channel of the record.
     * @return the view which has been constructed by this factory.
     */
    public final View createRecord(ObjectInstance parent)
    {
        // Every record shares bucketSink, so edits to any record are reported through this
        // history's dispatcher.
        return new DayRecord(bucketSink, parent);
    }

    /**
     * Defines a simple data structure associated with 24 hour history records.
     */
    private final class DayRecord
      implements View, SignalSource
    {
        // batch of values that define models used by the view
        private EventBatch batch;

        /**
         * Negated into the validity argument of every measurable this record builds.
         */
        private FlagItem dayInvalid;

        /**
         * Negated into the last argument of the BER and G.826 measurables.
         */
        private FlagItem dayInaccurate;

        /**
         * Start of the record's 24 hour window; getOutputPort derives the end from it.
         */
        private DateTimeValue startTime;

        private BoundedIntParam availableSeconds;

        private BoundedIntParam unavailableSeconds;

        private BoundedIntParam erroredBlocks;

        private BoundedIntParam erroredSeconds;

        private BoundedIntParam severelyErroredSeconds;

        private BoundedIntParam backgroundBlockErrors;

        /**
         * Bounded from 0 to 1E14.
         */
        private BoundedDoubleProperty backgroundBlockErrorsRatio;

        private BoundedIntParam rxFrameLossSeconds;

        /**
         * RSL readings are bounded from -35 to 100 here, separately from the -100 to -20 range
         * given to PeriodRsl.
         */
        private BoundedDoubleProperty rxRslMin;

        private BoundedDoubleProperty rxRslMax;

        private BoundedDoubleProperty rxRslMean;

        /**
         * BER readings are bounded from -35 to 1E14.
         */
        private BoundedDoubleProperty rxBerMin;

        private BoundedDoubleProperty rxBerMax;

        private BoundedDoubleProperty rxBerMean;

        /**
         * Creates a record of the day.
         *
         * @param sink which receives the changes of the batch.
         * @param channel of the record.
         */
        public DayRecord(final ChangeListener2 sink, ObjectInstance channel)
        {
            // the collection of models associated with the view; a change reports this record's
            // index
            this.batch = new EventBatch(new ChangeListener2()
            {
                public final void onChange(FlagEvent e)
                {
                    int i = indexOfRecord(DayRecord.this);
                    if (i >= 0)
                        fireBucketChange(i);
                    else
                        sink.onChange(e);
                }
            });

            // the day is invalid flag
            dayInvalid = new FlagItem(
                    "Day Invalid", Attributes.DAY_INVALID, channel, false, true, false);
            // Each model joins the batch so that its changes reach the shared sink.
            batch.add(dayInvalid);

            // the day is inaccurate flag
            dayInaccurate = new FlagItem(
                    "Day Inaccurate", Attributes.DAY_INACCURATE, channel, false, true, false);
            batch.add(dayInaccurate);

            // the start date and time of the day
            startTime = new DateTimeValue(
                    "Day G.826 Time", Attributes.DAY_G826_TIME, channel, dateTimeSource);
            startTime.setActive(true);
            batch.add(startTime);

            // day available seconds counter
            availableSeconds = new BoundedIntParam(
                    "Day G.826 Available Seconds", Attributes.DAY_G826_AVAILABLE_SECONDS, channel, true);
            batch.add(availableSeconds);

            // day unavailable seconds counter
            unavailableSeconds = new BoundedIntParam(
                    "Day G.826 Unavailable Seconds", Attributes.DAY_G826_UNAVAILABLE_SECONDS, channel, true);
            batch.add(unavailableSeconds);

            erroredBlocks = new BoundedIntParam(
                    "Day G.826 Errored Blocks", Attributes.DAY_G826_ERRORED_BLOCKS, channel, true);
            batch.add(erroredBlocks);

            erroredSeconds = new BoundedIntParam(
                    "Day G.826 Errored Seconds", Attributes.DAY_G826_ERRORED_SECONDS, channel, true);
            batch.add(erroredSeconds);

            severelyErroredSeconds = new BoundedIntParam(
                    "Day G.826 Severely Errored Seconds", Attributes.DAY_G826_SEVERELY_ERRORED_SECONDS, channel,
                    true);
            batch.add(severelyErroredSeconds);

            backgroundBlockErrors = new BoundedIntParam(
                    "Day G.826 Background Block Errors", Attributes.DAY_G826_BACKGROUND_BLOCK_ERRORS, channel, true);
            batch.add(backgroundBlockErrors);

            backgroundBlockErrorsRatio = new BoundedDoubleProperty(
                    "Day G.826 Background Block Errors Ratio", Attributes.DAY_G826_BACKGROUND_BLOCK_ERRORS_RATIO,
                    channel, 0, 1E14);
            batch.add(backgroundBlockErrorsRatio);

            rxFrameLossSeconds = new BoundedIntParam(
                    "Day Rx Frame Loss Seconds", Attributes.DAY_RX_FRAME_LOSS_SECONDS, channel, true);
            batch.add(rxFrameLossSeconds);

            rxRslMin = new BoundedDoubleProperty(
                    "Day Rx RSL Reading Min", Attributes.DAY_RX_RSL_MIN, channel, -35f, 100.00f);
            batch.add(rxRslMin);

            rxRslMax = new BoundedDoubleProperty(
                    "Day Rx RSL Reading Max", Attributes.DAY_RX_RSL_MAX, channel, -35f, 100.00f);
            batch.add(rxRslMax);

            rxRslMean = new BoundedDoubleProperty(
                    "Day Rx RSL Reading Mean", Attributes.DAY_RX_RSL_MEAN, channel, -35f, 100.00f);
            batch.add(rxRslMean);

            rxBerMin = new BoundedDoubleProperty(
                    "Day Rx BER Reading Min", Attributes.DAY_RX_BER_MIN, channel, -35f,
                    1E14);
            batch.add(rxBerMin);

            rxBerMax = new BoundedDoubleProperty(
                    "Day Rx BER Reading Max", Attributes.DAY_RX_BER_MAX, channel, -35f,
                    1E14);
            batch.add(rxBerMax);

            rxBerMean = new BoundedDoubleProperty(
                    "Day Rx BER Reading Mean", Attributes.DAY_RX_BER_MEAN, channel, -35f,
                    1E14);
            batch.add(rxBerMean);
        }

        // return the same channels as a QuarterHourHistory
        public final EventCategory[] getChannels()
        {
            // Returns the QuarterHourHistory array itself, so both kinds of record always report
            // the same types and any change to that array affects both.
            return QuarterHourHistory.supportedTypes;
        }

        /**
         * Returns the measurable from this record of the specified channel type.
         *
         * @param type of measurable sought.
         * @return measurable, or <code>null</code> if the type is not supported.
         */
        public final Measurable getChannelSignal(EventCategory type)
        {
            // depending on the type requested
            if (type == EventCategory.BER)
                return new TimelineRange(
                    rxBerMin.getValue(), rxBerMax.getValue(), rxBerMean.getValue(),
                    !dayInvalid.getValue(), !dayInaccurate.getValue());

            else if (type == EventCategory.G826_PERFORMANCE_DATA)
                return new Interval(availableSeconds.getValue(), unavailableSeconds.getValue(),
                                    erroredBlocks.getValue(), erroredSeconds.getValue(),
                                    severelyErroredSeconds.getValue(), backgroundBlockErrors.getValue(),
                                    backgroundBlockErrorsRatio.getValue(),
                                    rxFrameLossSeconds.getLongValue(), !dayInvalid.getValue(),
                                    !dayInaccurate.getValue());

            else if (type == EventCategory.RSL)
            {
                // extract the individual settings
                double rslMin = rxRslMin.getValue();
                double rslMax = rxRslMax.getValue();
                double rslMean = rxRslMean.getValue();
                // Validity comes from the day invalid flag, as for BER and G.826.
                boolean isSignalAccurate = !dayInvalid.getValue();
                boolean isTimeSynchronized = !dayInaccurate.getValue();

                // build and return a new measurable from the specified parameters
                return new PeriodRsl(
                    rslMin, rslMax, rslMean, -100.0,
                    -20.0, isSignalAccurate);
            }
            // Any other type, including null, gives null.
            return null;
        }

        /**
         * Returns the start time of the record, this being the date time stored locally
         * in this object.
         *
         * @return start time.
         */
        public final ZonedDate getInputPort()
        {
            // Read from the model on each call; no copy is kept.
            return startTime.getValue();
        }

        /**
         * Returns the end time of the record, which is one day beyond the currently set
         * start time.
         *
         * @return end time.
         */
        public final ZonedDate getOutputPort()
        {
            // take the start time and move it forward 24 hours
            Calendar c = getInputPort().toCalendar();
            // Adds 24 hours to the start; a start of 00:00 gives 00:00 the next day when no clock
            // change falls inside the day.
            c.add(Calendar.HOUR, 24);

            // create a date of this time and return the result
            return new ZonedDate(c.getTime(), c.getTimeZone());
        }

        /**
         * Returns the internal edit batch from this view.
         *
         * @return batch.
         */
        public final EventBatch getProbeSet()
        {
            // This is the batch that feeds the shared sink, so edits made through it are reported
            // as bucket changes.
            return batch;
        }

    } // end of class DayRecord

} // end of class DayHistory
