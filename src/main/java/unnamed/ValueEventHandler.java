package unnamed;

/**
 * The reply callback of a radio scan (RadioScanner): each reply of the session is handed to
 * onEvent.
 */
public abstract class ValueEventHandler implements ResponseCallback
{
    public abstract void onEvent(ValueEvent event);

    public void onResponse(ValueEvent event)
    {
        onEvent(event);
    }
}
