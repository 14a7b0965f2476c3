package unnamed;

/**
 * Supplies int values addressed by a ObjectInstance and an index, plus a root table.
 */
public interface ValueSource2 {

    int valueAt(ObjectInstance address, int index);

    ObjectInstance getRoot();
}
