package unnamed;

/**
 * Holds a single text value.
 */
public final class NamedValue implements CellInfo
{
    /**
     * Public and mutable; it is null until a caller assigns it.
     */
    public String text;
}
