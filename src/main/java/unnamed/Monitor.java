package unnamed;

/**
 * A monitor that can be stopped.
 */
public interface Monitor extends Base
{
    /** Stops the monitor. */
    void stop();
}
