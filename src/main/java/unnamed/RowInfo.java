/*
 * A mutable table row of key, value and display value; a new row starts with empty key and value
 * and display value "----".
 */
package unnamed;

public final class RowInfo
{
    public String value;
    public String key;
    public String displayValue;
    
    private RowInfo() {
        this.value = "";
        this.key = "";
        this.displayValue = "----";
    }
    
    public RowInfo(final ConstructorTag constructorTag) {
        this();
    }
}
