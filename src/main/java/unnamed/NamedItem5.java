/*
 * Base class pairing a required non-null display name with a public integer index; toString
 * returns the name.
 */
package unnamed;

public abstract class NamedItem5 {
    private final String name;
    public final int index;

    public NamedItem5(String name, int index) {
        Checks.requireNonNull(name);
        this.name = name;
        this.index = index;
    }

    public String toString() {
        return this.name;
    }
}
