package unnamed;

/**
 * An item that can report whether it applies.
 */
public interface Enableable extends Base
{
    /**
     * Returns true if <i>this</i> item is applicable, false otherwise.
     *
     * @return true if this item is applicable, false otherwise.
     */
    boolean isApplicable();    
}
