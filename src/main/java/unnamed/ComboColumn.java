package unnamed;

/**
 * Column of numbers kept within a range and edited as text. valueClass is the description shown
 * under the range in the cells' tool tips ("" for none).
 */
public final class ComboColumn implements CellInfo {
    public final BoundedDecimal range;
    public final String valueClass;

    public ComboColumn(BoundedDecimal range, String valueClass) {
        this.range = range;
        this.valueClass = valueClass;
    }
}
