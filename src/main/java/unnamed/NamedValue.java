package unnamed;

/**
 * Holds a single text value.
 */
public final class NamedValue implements Callback3
{
    /**
     * Public and mutable; it is null until a caller assigns it.
     */
    public String text;
}
