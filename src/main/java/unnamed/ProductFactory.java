package unnamed;

/**
 * Makes the value object of an interface from its category and name (see Interface.createInstance).
 */
public interface ProductFactory {

    Object toObject(InterfaceType type, String value);

    /** Same as {@link #toObject}. */
    default Object create(InterfaceType type, String value) {
        return toObject(type, value);
    }
}
