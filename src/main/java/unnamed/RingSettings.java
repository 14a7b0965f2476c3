/*
 * Holds the ring settings for a unit in ring-protection primary or secondary mode: circuit count,
 * wrap mode, unwrap mode, unwrap duration and unwrap time of day. All five values go into one
 * EventBatch, whose RingSettingsListener passes each change flag to fireWithFlag through
 * setUnwrapActive. The duration is also exposed through an anonymous view object that offers get
 * and set, its default and the fixed delay options. The date-and-time source is bound as a
 * DataBinder. onAfterStop asserts an allowed pairing of wrap and unwrap modes before handing on to
 * the superclass.
 */
package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Ring wrap and unwrap settings; only valid for the ring protection primary or secondary modes.
 */
public class RingSettings extends ModelController
        implements TaggedItem {
    /**
     * Supported configurations.
     */
    private static final int[] delayOptions = new int[] {10, 60, 300, 600};
    /**
     * This is in the range [1..Integer.MAX_VALUE].
     */
    private final BoundedIntParam ringCircuitCount =
            new BoundedIntParam("Ring circuit connections count", Attributes.ringCircuitCount, new ObjectInstance(0), 1, 1, Integer
                    .MAX_VALUE);
    /**
     * Defaults to RingWrapMode.NORMAL.
     */
    private final ManagedEnumeration wrapMode =
            new ManagedEnumeration(RingWrapMode.RING_WRAP_MODE, "Ring Wrap Mode", Attributes.ringWrapMode,
                                   new ObjectInstance(0), RingWrapMode.NORMAL);
    /**
     * Defaults to AlarmCriteria.NORMAL.
     */
    private final ManagedEnumeration unwrapMode =
            new ManagedEnumeration(AlarmCriteria.ringWrapMode, "Ring Unwrap Mode", Attributes.ringUnwrapMode,
                                   new ObjectInstance(0), AlarmCriteria.NORMAL);
    /**
     * Unwrap duration, in the range [10..1200].
     */
    private final BoundedIntParam unwrapDuration =
            new BoundedIntParam("Ring Unwrap Duration", Attributes.ringUnwrapDuration, new ObjectInstance(0), 300, 10, 1200);
    /**
     * Unwrap time of day.
     */
    private final DateTimeValue unwrapTimeOfDay;
    /**
     * View onto {@link #unwrapDuration}.
     */
    private final Object unwrapDurationView;
    /**
     * Needed to determine whether or not this is a dual-diversity ring.
     */
    private final ProtectionType ringMode;
    /**
     * Run the handler when any of these values change.
     */
    public final EventBatch ringSettings;

    /**
     * The assertion below checks the ring mode only when assertions are enabled; otherwise any
     * mode is accepted and kept.
     */
    public RingSettings(final Described context, final DateAndTimeValueInterface dateAndTime,
                        final ProtectionType ringMode) {
        super(context);

        //noinspection ConstantConditions
        assert (ringMode == ProtectionType.RING_PROTECTION_PRIMARY) || (ringMode == ProtectionType
                .RING_PROTECTION_SECONDARY);

        this.ringMode = ringMode;

        // Built here rather than at the field because it needs the dateAndTime argument.
        unwrapTimeOfDay = new DateTimeValue("Ring Unwrap Time of Day", Attributes.ringUnwrapTimeOfDay, new ObjectInstance(0), dateAndTime);

        // The listener receives this object while the constructor is still running and only stores
        // it.
        ringSettings = new EventBatch(new RingSettingsListener(this, null));
        // Every value added feeds the batch, so a change to any of them reaches setUnwrapActive.
        ringSettings.add(ringCircuitCount);
        ringSettings.add(wrapMode);
        ringSettings.add(unwrapMode);
        ringSettings.add(unwrapDuration);
        ringSettings.add(unwrapTimeOfDay);

        // Create view
        unwrapDurationView = new Object() {
            // Captures the same parameter object, so changes made through the view and through
            // this class are shared.
            private final BoundedIntParam duration = unwrapDuration;

            public final int getValue() {
                return duration.getValue();
            }

            public final void setValue(int value) throws IllegalArgumentException {
                duration.setValue(value);
            }

            public final int getDefaultValue() {
                return duration.getDefaultValue();
            }

            // Returns the shared static options array.
            public final int[] getDelayOptions() {
                return RingSettings.getDelayOptions();
            }

            public final void addListener(ChangeListener2 listener) {
                duration.addListener(listener);
            }

            public final void setDefaultValue(int value) {
                duration.setDefaultValue(value);
            }
        };

        // The cast means a dateAndTime source that does not implement DataBinder fails here with
        // ClassCastException.
        bind((DataBinder) dateAndTime);

    }

    public final void setRingCircuitCount(final int count) throws IllegalArgumentException {
        // BoundedIntParam checks the value and may throw IllegalArgumentException.
        ringCircuitCount.setValue(count);
    }

    public final int getRingCircuitCount() {
        return ringCircuitCount.getValue();
    }

    public final RingWrapMode getWrapMode() {
        return ((RingWrapMode) wrapMode.getValue());
    }

    public final void setWrapMode(final RingWrapMode wrapMode) {
        this.wrapMode.setValue(wrapMode);
    }

    public final AlarmCriteria getUnwrapMode() {
        return (AlarmCriteria) unwrapMode.getValue();
    }

    public final void setUnwrapMode(final AlarmCriteria unwrapMode) {
        this.unwrapMode.setValue(unwrapMode);
    }

    public final Object getUnwrapDurationView() {
        return unwrapDurationView;
    }

    public final ZonedDate getUnwrapTimeOfDay() {
        // The value is returned together with its zone.
        return unwrapTimeOfDay.getValueWithZone();
    }

    public final void setUnwrapTimeOfDay(final ZonedDate value) {
        unwrapTimeOfDay.setValue(value);
    }

    public static void setUnwrapActive(final RingSettings from, final boolean active) {
        // Static hook used by RingSettingsListener. It passes the batch's change flag straight to
        // fireWithFlag.
        from.fireWithFlag(active);
    }

    /**
     * This will be false if our ring mode is a dual diversity mode.
     *
     * @return True unless the ring mode is dual diversity.
     */
    public final boolean isWrappingEnabled() {
        // A ring mode that reports dual diversity gives false.
        return !ringMode.isDualDiversity();
    }

    public final void onAfterStop() {
        //noinspection ConstantConditions
        assert (wrapMode.getValue() == RingWrapMode.NORMAL) || (unwrapMode.getValue()
                == AlarmCriteria.BER_10_6) : "Should not set this wrapping configuration! " +
                "Wrap mode: " + wrapMode.getValue() +
                ", Unwrap mode: " + unwrapMode.getValue();

        // The pairing check above runs only with assertions enabled, and the superclass stop
        // handling follows in either case.
        super.onAfterStop();
    }

    public static int[] getDelayOptions() {
        // This is the array itself, not a copy, so every caller shares the same four values.
        return delayOptions;
    }
}
