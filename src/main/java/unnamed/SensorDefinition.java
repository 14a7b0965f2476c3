/*
 * Holds a sensor's name, kind, label and value class in public final fields that are fixed at
 * construction.
 */
package unnamed;

/**
 * An immutable sensor definition.
 */
public final class SensorDefinition {
    public final String name;
    public final Keys kind;
    public final String label;
    public final Class valueClass;

    public SensorDefinition(String name, Keys kind, String label, Class valueClass) {
        // All four arguments are required, and any null throws before a field is set; toString
        // shows only the name and kind.
        if ( name == null || kind == null || label == null || valueClass == null ) {
            throw new NullPointerException();
        }

        this.name = name;
        this.kind = kind;
        this.label = label;
        this.valueClass = valueClass;
    }

    @Override
    public String toString() {
        return "SensorDefinition[" + name + "; " + kind + ']';
    }
}
