package unnamed;

/**
 * Gives the values the terminal reported for a table attribute, one per row (null when the
 * attribute was not read).
 */
public interface AttributeProvider {
    int[] getValues(NamedItem2 attribute);
}
