package unnamed;

/**
 * Tells the multiplexing mode a tributary card works in now.
 */
public interface MuxModeSource
{
    MuxMode getMuxMode();
}
