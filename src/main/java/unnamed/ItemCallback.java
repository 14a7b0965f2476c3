package unnamed;

/**
 * Runs the job of a menu item with the argument the item was made with.
 */
public interface ItemCallback
{
    void invoke(Object argument);
}
