/*
 * Moves the view component's position when the left or right arrow key is pressed. Without Shift,
 * both x and y shift by one. With Shift, only y shifts. Every key press, arrow or not, passes the
 * position through constrain with the owner's viewSize start and end, then sets it back on the
 * view component.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class ArrowKeyListener extends KeyAdapter
{
    private ChartPanel owner;


    public ArrowKeyListener(ChartPanel owner)
    {
        this.owner = owner;
    }


    public final void keyPressed(final KeyEvent keyEvent)
    {
        SampleRange position;
        // The Shift state is read from the event's modifier bits, so Shift held with an arrow key
        // picks the y-only move.
        final boolean shiftDown = (keyEvent.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
        position = owner.getViewComponent().position;

        switch (keyEvent.getKeyCode())
        {
            case KeyEvent.VK_LEFT:
                if (shiftDown)
                    position = offsetPosition(position, 0, -1);
                else
                    position = offsetPosition(position, -1, -1);
                break;
            case KeyEvent.VK_RIGHT:
                if (shiftDown)
                    position = offsetPosition(position, 0, 1);
                else
                    position = offsetPosition(position, 1, 1);
                break;
        }

        // Keys other than the two arrows leave the position as read, but it is still constrained
        // and set again.
        position = position.constrain(owner.viewSize.start, owner.viewSize.end);
        owner.getViewComponent().setPosition(position);
    }


    private static SampleRange offsetPosition(SampleRange event, int x, int y)
    {
        // Returns a new SampleRange rather than changing the one read from the view.
        return new SampleRange(event.x + x, event.y + y);
    }
}
