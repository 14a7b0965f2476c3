package unnamed;

/**
 * Holder for one column's settings in DynamicTableModel; its fields are set directly.
 */
public final class Column {

    public String name;
    public boolean editable;
    public boolean visible;
    public Callback3 renderer;
}
