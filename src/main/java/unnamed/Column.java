package unnamed;

/**
 * Holder for one column's settings in DynamicTableModel; its fields are set directly.
 */
public final class Column {

    public String name;
    public boolean editable;
    public boolean visible;
    public CellKind renderer;

    /** The connection types of circuit ends, as the circuits views name them. */
    public static final ConnectionType STANDARD = ConnectionType.STANDARD;
    public static final ConnectionType RING = ConnectionType.RING;
    public static final ConnectionType AUXILIARY = ConnectionType.AUXILIARY;
}
