/*
 * Keeps quarter-hour performance records. Each record holds a batch of attribute values for one
 * object instance: validity flags, a time stamp, G.826 counters, and RSL and BER readings. A
 * record turns these values into measurement objects by category. A change to any value in a
 * record is reported to the registered ValueChangeListener2 listeners as a ChangeEvent3 whose
 * bucketChangeIndex property holds the record's list position. Both constructors keep the
 * date-and-time source, which every record uses for its time stamp, and bind that source and the
 * panel as listeners.
 */
package unnamed;

import java.util.Calendar;

import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class QuarterHourHistory extends HistoryBase implements HistorySource {

    /**
     * These are the three categories each record answers for. getChannelSignal returns null for
     * any other category.
     */
    public static final EventCategory supportedTypes[] = {
        EventCategory.G826_PERFORMANCE_DATA,
        EventCategory.RSL,
        EventCategory.BER
    };

    private final ListenerList listeners = new ListenerList();
    private final TimeSource timeSource;

    /**
     * When the record list is empty, records.size() - 1 is -1, so listeners receive index -1.
     */
    private ChangeListener2 bucketListener = new ChangeListener2() {
        public final void onChange(FlagEvent ec) {
            // Only for a record not in the list: it reports the last record's index.
            QuarterHourHistory.notifyBucketChange(QuarterHourHistory.this, records.size() - 1);
        }
    };

    public QuarterHourHistory(Context eh, Bus bus, Context3 context, DateAndTimeValueInterface m, ActionPanel panel) {
        super(eh, bus, context, 60000, panel.action, new RecordStore());
        this.timeSource = m;
        addListener((DataBinder) m);
        addListener((DataBinder) panel);
    }

    /** The history of the node of a card factory (its context is the node's). */
    public QuarterHourHistory(Described eh, Bus bus, NodeSource node, DateAndTimeValueInterface m, ActionPanel panel) {
        super(eh, bus, node, 60000, panel.action, new RecordStore());
        this.timeSource = m;
        addListener((DataBinder) m);
        addListener((DataBinder) panel);
    }

    /**
     * The method is synchronized on this history while it reads the record list into an array
     * sized to match.
     */
    public final synchronized SignalSource[] getRecords() {
        SignalSource array[] = new SignalSource[records.size()];
        SignalSource result[] = (SignalSource[]) records.toArray(array);
        return result;
    }

    public final void addChangeListener(ValueChangeListener2 y) {
        listeners.add(y);
    }

    public final void removeChangeListener(ValueChangeListener2 y) {
        listeners.remove(y);
    }

    private void fireBucketChange(int i) {
        // The event carries this history's tag from the base class and the index of the changed
        // record.
        ChangeEvent3 event = new ChangeEvent3(this, tag);
        event.setProperty("bucketChangeIndex", new Integer(i));
        listeners.fire(event);
    }

    public final View createRecord(ObjectInstance s) {
        // Records are inner instances, which gives them this history's time source and access to
        // the record list for index lookups.
        return this.new QuarterHourRecord(bucketListener, s);
    }

    public static TimeSource getTimeSource(QuarterHourHistory d) {
        return d.timeSource;
    }

    public static void notifyBucketChange(QuarterHourHistory d, int i) {
        d.fireBucketChange(i);
    }

    /**
     * A record covers a 15-minute interval starting at its time stamp. Its values live in an
     * EventBatch that reports every change back to the owning history.
     */
    private final class QuarterHourRecord implements View, SignalSource {

        private final EventBatch buckets;
        private FlagEntry invalidFlag;
        private FlagEntry inaccurateFlag;
        private DateTimeValue timeStamp;
        private BoundedIntParam availableSeconds;
        private BoundedIntParam unavailableSeconds;
        private BoundedIntParam erroredBlocks;
        private BoundedIntParam erroredSeconds;
        private BoundedIntParam severelyErroredSeconds;
        private BoundedIntParam backgroundBlockErrors;
        private BoundedDoubleProperty backgroundBlockErrorRatio;
        private BoundedIntParam rxFrameLossSeconds;
        private BoundedDoubleProperty rxRslMin;
        private BoundedDoubleProperty rxRslMax;
        private BoundedDoubleProperty rxRslMean;
        private BoundedDoubleProperty rxBerMin;
        private BoundedDoubleProperty rxBerMax;
        private BoundedDoubleProperty rxBerMean;

        /**
         * Every field is added to the batch once, in this order, so a change to any of them
         * reports this record's index.
         */
        public QuarterHourRecord(final ChangeListener2 listener, ObjectInstance s) {
            // The record looks up its own index when a change arrives, so the reported position
            // follows the list as it stands at that moment. A record not found in the list falls
            // back to the history-wide listener.
            buckets = new EventBatch(new ChangeListener2() {
                public final void onChange(FlagEvent ec) {
                    int i = indexOfRecord(QuarterHourRecord.this);
                    if (i >= 0)
                        QuarterHourHistory.notifyBucketChange(QuarterHourHistory.this, i);
                    else
                        listener.onChange(ec);
                }
            });
            invalidFlag = new FlagEntry("QHour Invalid", Attributes.QHOUR_INVALID, s, false, true, false);
            buckets.add(invalidFlag);
            inaccurateFlag = new FlagEntry("QHour Inaccurate", Attributes.QHOUR_INACCURATE, s, false, true, false);
            buckets.add(inaccurateFlag);
            timeStamp = new DateTimeValue("QHour G.826 Time", Attributes.QHOUR_G826_TIME, s, QuarterHourHistory.getTimeSource(QuarterHourHistory.this));
            timeStamp.setActive(true);
            buckets.add(timeStamp);
            availableSeconds = new BoundedIntParam("QHour G.826 Available Seconds", Attributes.QHOUR_G826_AVAILABLE_SECONDS, s, true);
            buckets.add(availableSeconds);
            unavailableSeconds = new BoundedIntParam("QHour G.826 Unavailable Seconds", Attributes.QHOUR_G826_UNAVAILABLE_SECONDS, s, true);
            buckets.add(unavailableSeconds);
            erroredBlocks = new BoundedIntParam("QHour G.826 Errored Blocks", Attributes.QHOUR_G826_ERRORED_BLOCKS, s, true);
            buckets.add(erroredBlocks);
            erroredSeconds = new BoundedIntParam("QHour G.826 Errored Seconds", Attributes.QHOUR_G826_ERRORED_SECONDS, s, true);
            buckets.add(erroredSeconds);
            severelyErroredSeconds = new BoundedIntParam("QHour G.826 Severely Errored Seconds", Attributes.QHOUR_G826_SEVERELY_ERRORED_SECONDS, s, true);
            buckets.add(severelyErroredSeconds);
            backgroundBlockErrors = new BoundedIntParam("QHour G.826 Background Block Errors", Attributes.QHOUR_G826_BACKGROUND_BLOCK_ERRORS, s, true);
            buckets.add(backgroundBlockErrors);
            backgroundBlockErrorRatio = new BoundedDoubleProperty("QHour G.826 Background Block Errors Ratio", Attributes.QHOUR_G826_BACKGROUND_BLOCK_ERRORS_RATIO, s, 0.0D, 1.0E14D);
            buckets.add(backgroundBlockErrorRatio);
            rxFrameLossSeconds = new BoundedIntParam("QHour Rx Frame Loss Seconds", Attributes.QHOUR_RX_FRAME_LOSS_SECONDS, s, true);
            buckets.add(rxFrameLossSeconds);
            rxRslMin = new BoundedDoubleProperty("QHour Rx RSL Reading Min", Attributes.QHOUR_RX_RSL_MIN, s, -35D, 100D);
            buckets.add(rxRslMin);
            rxRslMax = new BoundedDoubleProperty("QHour Rx RSL Reading Max", Attributes.QHOUR_RX_RSL_MAX, s, -35D, 100D);
            buckets.add(rxRslMax);
            rxRslMean = new BoundedDoubleProperty("QHour Rx RSL Reading Mean", Attributes.QHOUR_RX_RSL_MEAN, s, -35D, 100D);
            buckets.add(rxRslMean);
            rxBerMin = new BoundedDoubleProperty("QHour Rx BER Reading Min", Attributes.QHOUR_RX_BER_MIN, s, -35D, 1.0E14D);
            buckets.add(rxBerMin);
            rxBerMax = new BoundedDoubleProperty("QHour Rx BER Reading Max", Attributes.QHOUR_RX_BER_MAX, s, -35D, 1.0E14D);
            buckets.add(rxBerMax);
            rxBerMean = new BoundedDoubleProperty("QHour Rx BER Reading Mean", Attributes.QHOUR_RX_BER_MEAN, s, -35D, 1.0E14D);
            buckets.add(rxBerMean);
        }

        /**
         * The interval's start is the stored time stamp.
         */
        public final ZonedDate getInputPort() {
            return timeStamp.getValue();
        }

        /**
         * The end is the start plus 15 minutes in the same time zone. For example, a stamp of
         * 10:00 gives 10:15.
         */
        public final ZonedDate getOutputPort() {
            Calendar calendar = getInputPort().toCalendar();
            calendar.add(Calendar.MINUTE, 15);
            return new ZonedDate(calendar.getTime(), calendar.getTimeZone());
        }

        public final EventCategory[] getChannels() {
            return supportedTypes;
        }

        /**
         * The validity arguments are the negated flags. For example, invalid set to true gives
         * false for the validity passed to the measurement.
         */
        public final Measurable getChannelSignal(EventCategory category) {
            if (category == EventCategory.BER) {
                return new TimelineRange(rxBerMin.getValue(), rxBerMax.getValue(), rxBerMean.getValue(), !invalidFlag.getValue(), !inaccurateFlag.getValue());
            }
            if (category == EventCategory.G826_PERFORMANCE_DATA) {
                return new Interval(
                    availableSeconds.getValue(),
                    unavailableSeconds.getValue(),
                    erroredBlocks.getValue(),
                    erroredSeconds.getValue(),
                    severelyErroredSeconds.getValue(),
                    backgroundBlockErrors.getValue(),
                    backgroundBlockErrorRatio.getValue(),
                    rxFrameLossSeconds.getLongValue(),
                    !invalidFlag.getValue(),
                    !inaccurateFlag.getValue()
                );
            }
            if (category == EventCategory.RSL) {
                double d = rxRslMin.getValue();
                double d1 = rxRslMax.getValue();
                double d2 = rxRslMean.getValue();
                boolean flag = !invalidFlag.getValue();
                inaccurateFlag.getValue();
                return new PeriodRsl(d, d1, d2, -100D, -20D, flag);
            } else {
                return null;
            }
        }

        public final EventBatch getProbeSet() {
            return buckets;
        }
    }
}
