/*
 * Reads a low and a high threshold from a device and stores them in a ThresholdSettings object.
 * start queues two detail requests at this message's address, low first and then high. applyValues
 * expects the replies in that same order, converts each to a BigDecimal, stores both in the limit
 * and then calls finish.
 */
package unnamed;

import java.math.BigDecimal;

public final class RangeSetting extends AbstractMessage {
    private final ThresholdSettings limit;

    public RangeSetting(String name, Bus bus, NodeSource node, ThresholdSettings limit) {
        super(name, bus, node);
        Checks.requireNonNull(limit);
        this.limit = limit;
    }

    public final void start(MessageSink sink) {
        sink.add(new CircuitDetails(getAddress(), Attributes.LOW_THRESHOLD, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.HIGH_THRESHOLD, 0));
    }

    /**
     * The batch needs at least two CircuitDetails entries: index 0 is low and index 1 is high,
     * matching start.
     */
    public final void applyValues(Object batch[]) {
        BigDecimal low = ByteFormatter.toDecimal((CircuitDetails) batch[0]);
        BigDecimal high = ByteFormatter.toDecimal((CircuitDetails) batch[1]);
        limit.setHighThreshold(high);
        limit.setLowThreshold(low);
        finish();
    }
}
