package unnamed;

/**
 * The reply callback of a radio data stream (RadioConnection): each reply frame of the session is
 * handed to onFrame.
 */
public abstract class FrameListener implements ResponseCallback
{
    public abstract void onFrame(ValueEvent event);

    public void onResponse(ValueEvent event)
    {
        onFrame(event);
    }
}
