package unnamed;

/**
 * A column of a ParameterTableModel: its name and whether its cells can be edited; by default
 * not editable with an empty name.
 */
public final class ParameterColumn
{
    public boolean editable;
    public String name;
    
    private ParameterColumn() {
        this.editable = false;
        this.name = "";
    }
    
    public ParameterColumn(final ConstructorTag constructorTag) {
        this();
    }
}
