package unnamed;

/**
 * Makes the value object of an interface from its category and name (see Interface.createInstance).
 */
public interface ProductFactory {

    Object toObject(InterfaceType type, String value);
}
