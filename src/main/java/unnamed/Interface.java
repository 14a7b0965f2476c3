/*
 * Holds a named and categorized entry that builds a product through its factory and sorts
 * auxiliary-port categories after all others. While available is false it reports
 * UNKNOWN_INTERFACE and the text Unknown. createInstance still passes the stored category and name
 * to the factory.
 */
package unnamed;

public final class Interface implements Orderable {
    public String name;
    public InterfaceType category;
    public boolean available = true;
    private ProductFactory factory;

    public Interface(InterfaceType category, String name, ProductFactory factory) {
        Checks.requireNonNull(category, name, factory);
        this.category = category;
        this.name = name;
        this.factory = factory;
    }

    public final InterfaceType getCategory() {
        if (!available) {
            return InterfaceType.UNKNOWN_INTERFACE;
        }
        return category;
    }

    public final String getName() {
        return name;
    }

    public final String toString() {
        if (!available) {
            return "Unknown";
        }
        return name;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final void setName(String name) {
        Checks.requireNonNull((Object) name);
        this.name = name;
    }

    /**
     * Non-Interface arguments compare as equal. When exactly one side is an aux port, that side
     * sorts last. Two aux ports are ordered by name, and any other pair by category order. The
     * other side is read through getCategory, so its availability changes the result, while this
     * side uses the raw field.
     */
    public final int compareTo(Object o) {
        if (!(o instanceof Interface)) {
            return 0;
        }
        Interface other = (Interface) o;
        if (InterfaceType.isAuxPort(category) != InterfaceType.isAuxPort(other.getCategory())) {
            if (InterfaceType.isAuxPort(category)) {
                return 1;
            }
            return -1;
        }
        if (InterfaceType.isAuxPort(other.getCategory())) {
            return name.compareTo(other.getName());
        }
        return category.compareTo(other.getCategory());
    }

    public final Object createInstance() {
        return factory.create(category, name);
    }
}
