package unnamed;

/**
 * The owner is ignored, and every call returns a new Channel3 rather than a shared one.
 */
public final class ChSupplierDefault implements ChartSource {

    public ChSupplierDefault(ChannelSupplierHost owner) {
    }

    public final Channel3 getChart() {
        return new Channel3();
    }
}
