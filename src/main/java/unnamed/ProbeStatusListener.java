package unnamed;

/**
 * Told when the connection status a ReconnectManager reports (its ProbeStatus, read with
 * getDescriptor) changes; the listener reads the new status itself.
 */
public interface ProbeStatusListener
{
    void stateChanged();
}
