package unnamed;

/**
 * Turns a stored or coded value into the value shown (decode) and back (encode).
 */
public interface Converter {
    Object decode(Object encoded) throws Exception;

    Object encode(Object decoded);
}
