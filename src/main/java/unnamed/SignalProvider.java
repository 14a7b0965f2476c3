package unnamed;

/**
 * A history whose records give their readings per kind of data (SignalSource).
 */
public interface SignalProvider
{
    /** The records, oldest instance first. */
    SignalSource[] getChannels();
}
