package unnamed;

/**
 * Column of IPv4 addresses (Direction values); value tells which addresses the column accepts.
 */
public final class ObjectColumn implements CellInfo {
    public final DefaultAddress value;

    public ObjectColumn(DefaultAddress value) {
        this.value = value;
    }
}
