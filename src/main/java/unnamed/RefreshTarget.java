package unnamed;

/**
 * Something whose state follows the visibility of the components it watches; it refreshes itself
 * when one of them is shown or hidden.
 */
public interface RefreshTarget
{
    /** Works its state out again from the watched components. */
    void refreshState();

    /** Refreshes the target. */
    static void refresh(RefreshTarget target)
    {
        target.refreshState();
    }
}
