package unnamed;

/**
 * Column descriptor, by default not editable with an empty name.
 */
public final class ColumnInfo
{
    public boolean editable;
    public String name;
    
    private ColumnInfo() {
        this.editable = false;
        this.name = "";
    }
    
    public ColumnInfo(final ConstructorTag constructorTag) {
        this();
    }
}
