package unnamed;

/**
 * A performance monitor that shows several values, each under a key of its own (one table row
 * each).
 */
public interface KeyedMonitor extends Resettable
{
    String[] getKeys();
}
