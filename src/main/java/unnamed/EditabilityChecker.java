package unnamed;

/**
 * Tells whether the value in a table cell is valid.
 */
public interface EditabilityChecker {
    boolean isCellValid(int row, int column);
}
