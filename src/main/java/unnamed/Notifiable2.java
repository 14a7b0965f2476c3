package unnamed;

/**
 * A page of a node's states that reports its timed fields (its locks) to the handler registered
 * for each, as timer-control states (Trackable).
 */
public interface Notifiable2 extends Trackable
{
}
