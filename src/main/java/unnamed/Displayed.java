package unnamed;

/**
 * A panel that follows the pointer: entered and left, highlighted with the normal cursor or
 * shown busy with the wait cursor.
 */
public interface Displayed
{
    void init();

    void enter();

    void exit();

    void setHighlighted(boolean highlighted);
}
