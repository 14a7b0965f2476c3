package unnamed;

/**
 * The owner is ignored, and every call returns a new Chart rather than a shared one.
 */
public final class ChSupplierAlt implements ChartSource {

    public ChSupplierAlt(ChannelSupplierHost owner) {
    }

    public final Chart getChart() {
        return new Chart();
    }
}
