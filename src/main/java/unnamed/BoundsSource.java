package unnamed;

import java.awt.Rectangle;

/**
 * Holds the bounds a component should take, and takes back the bounds the user gave it by moving
 * or resizing it.
 */
public interface BoundsSource
{
    /** The bounds the component is to take. */
    Rectangle bounds();

    /** Takes the component's bounds after a move or resize has settled. */
    void applyBounds(Rectangle bounds);
}
