package unnamed;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Use to display some kind of animation within the application.
 */
public final
class AnimatedIcon
{

/**
 * Creates an {@link AnimatedIcon} instance.
 */
public
AnimatedIcon
(
final int   frameDelay
)
{
// The timer is created stopped, so the label shows the static image until start is called.
animationLabel.setName( "animationLabel" );

// now create the timer for the frames
frameTimer = new Timer(
    frameDelay,
    new ActionListener()
    {
    /**
     * Advances to the next frame in the animation.
     * @param e Ignored.
     */
    public final
    void
    actionPerformed
        (
        ActionEvent e
        )
    {
        // Wraps back to the first frame. For example, with 3 frames index 2 becomes (2 + 1) % 3 =
        // 0.
        int nextFrame = (frameIndex + 1) % frames.size();
        frameIndex = nextFrame;
        refreshIcon();
    }
    } );

// Fires every frameDelay milliseconds until stopped.
frameTimer.setRepeats( true );
}


/**
 * Sets a still non-spinning image on this panel.
 *
 * @param image The resource containing the icon.
 */
public final
void
setImage
    (
    Image   image
    )
{
    // Until this is called the static icon is null, so the label shows no icon while stopped.
    staticIcon = new ImageIcon( image );
    refreshIcon();
}


/**
 * Adds an animation frame image to the panel.
 * @param image The animation frame.
 */
public final
void
addFrame
    (
    Image  image
    )
{
    ImageIcon frame = new ImageIcon( image );

    frames.add( frame );
    refreshIcon();
}


/**
 * Starts the animation.
 */
public final
void
start()
{
    // A second start while running changes nothing, not even the frame index.
    if( frameTimer.isRunning() )
    {
        // already spinning, take no action
        return;
    }

    // The tick divides by the frame count, so at least one frame is required.
    if( frames.isEmpty() )
    {
        throw new IllegalStateException( "No animation images added" );
    }

    frameTimer.start();
    // Called after the timer starts so refreshIcon sees it running and shows the current frame.
    refreshIcon();
}


/**
 * Stops the spinning icon.
 */
public final
void
stop()
{
    frameTimer.stop();
    // Resets the index so the next start begins at the first frame.
    frameIndex = 0;
    refreshIcon();
}


/**
 * Updates the icon to its correct state, whether spinning or still.
 */
private
void
refreshIcon()
{
    if( !frameTimer.isRunning() )
    {
        animationLabel.setIcon( staticIcon );
    }
    else
    {
        // frameIndex is always below frames.size(), because frames are only added and the tick
        // wraps the index.
        animationLabel.setIcon( (Icon)frames.get( frameIndex ) );
    }
}

/** The still image to use when not spinning. */
private ImageIcon staticIcon;

/** The frames to rotate through, if spinning. */
private final List frames = new ArrayList();

/** The label for displaying the image. */
public final
JLabel
animationLabel = new JLabel();

private final Timer frameTimer;

/** The frame currently being shown if we're spinning. */
private int frameIndex;

}

// end of AnimatedIcon.java
