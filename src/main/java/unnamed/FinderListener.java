package unnamed;

/**
 * Hears of the terminals discovery finds, and of discovery failing.
 */
public interface FinderListener
{
    /** A terminal answered; called on a discovery thread. */
    void found(NetworkHost host);

    /** Discovery stopped working (its socket failed). */
    void lost();
}
