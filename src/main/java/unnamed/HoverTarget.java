package unnamed;

import java.awt.Point;

/**
 * What follows the mouse over a component (a hover tip): it is moved with the pointer, hidden on a
 * press, a click or when the pointer leaves, and told when a drag starts.
 */
public interface HoverTarget
{
    /** Moves to the pointer position, in the coordinates of the watched component. */
    void moveTo(Point point);

    /** Hides until the next move. */
    void hide();

    /** The pointer has left the watched component. */
    void leave();

    /** The pointer is being dragged. */
    void drag();
}
