/*
 * Derives a lock threshold from the receive speed given by the RxSelector and, for SPEED_1, from
 * whether the route is protected. It then compares the buffer's available count with that
 * threshold. The constructor binds and listens to all three collaborators. onStart computes the
 * first threshold, so lockThreshold reads 0 until then. Selector and route changes recompute the
 * threshold before listeners are notified; buffer changes only notify, because the threshold does
 * not depend on the buffer.
 */
package unnamed;

public class BusLockMonitor extends ViewLifecycleAdapter implements BusLockSource {
    public int lockThreshold;
    private final RouteSet busSource;
    private RxSelector rxSelector;
    private BusBuffer busBuffer;

    public BusLockMonitor(Context context, RouteSet busSource, RxSelector rxSelector, BusBuffer busBuffer) {
        super(context);
        lockThreshold = 0;
        Checks.requireNonNull(busSource, rxSelector, busBuffer);
        this.busSource = busSource;
        this.rxSelector = rxSelector;
        this.busBuffer = busBuffer;
        bind((DataBinder) this.rxSelector);
        bind((DataBinder) this.busBuffer);
        bind((DataBinder) this.busSource);
        addListener((ChangeListener4) this.rxSelector);
        addListener((ChangeListener4) this.busBuffer);
        addListener((ChangeListener4) this.busSource);
    }

    public final void onStart() {
        super.onStart();
        updateThreshold();
    }

    public final void onSourceChanged(ChangeEvent3 event) {
        if (event.getSource() == rxSelector || event.getSource() == busSource) {
            updateThreshold();
            notifyChanged();
        }
        else if (event.getSource() == busBuffer) {
            notifyChanged();
        }
        else {
            assert false;
        }
    }

    private void updateThreshold() {
        CircuitSpeed speed;

        if ((speed = rxSelector.currentSpeed()) == CircuitSpeed.SPEED_5) {
            lockThreshold = 2;
        }
        else if (speed == CircuitSpeed.SPEED_1) {
            // Example: at SPEED_1 a protected route gives 106 and an unprotected one gives 100.
            lockThreshold = busSource.getRoute().isProtected() ? 106 : 100;
        }
        else if (speed == CircuitSpeed.SPEED_2) {
            lockThreshold = 8;
        }
        else if (speed == CircuitSpeed.SPEED_3) {
            lockThreshold = 128;
        }
        else if (speed == CircuitSpeed.SPEED_4) {
            lockThreshold = 6;
        }
        else {
            assert false;
        }
    }

    public final int getThreshold() {
        return lockThreshold;
    }

    /**
     * Adds the TRIBUTARY count to the buffer size. Example: size 90 with a tributary count of 10
     * gives 100, which is below a threshold of 106.
     */
    public final int getAvailableCount() {
        int size = busBuffer.getSize();
        return size + busBuffer.countOf(TributaryKind.TRIBUTARY);
    }

    /**
     * The comparison is strict, so a count equal to the threshold makes both isBelowThreshold and
     * isAboveThreshold false.
     */
    public final boolean isBelowThreshold() {
        if (getAvailableCount() < lockThreshold) {
            return true;
        }
        else {
            return false;
        }
    }

    public final int getLowerBound() {
        // For an empty buffer, both bounds come from its latest or oldest timestamp converted from
        // microseconds to milliseconds. Otherwise they come from the current speed's capacity: for
        // the available count here, and for the threshold in getUpperBound.
        if (busBuffer.isEmpty()) {
            return TimeUtil.microsToMillis(busBuffer.getLatestMicros());
        }
        else {
            return rxSelector.currentSpeed().getCapacity(getAvailableCount());
        }
    }

    public final int getUpperBound() {
        if (busBuffer.isEmpty()) {
            return TimeUtil.microsToMillis(busBuffer.getOldestMicros());
        }
        else {
            return rxSelector.currentSpeed().getCapacity(lockThreshold);
        }
    }

    public final boolean isAboveThreshold() {
        if (getAvailableCount() > lockThreshold) {
            return true;
        }
        else {
            return false;
        }
    }
}
