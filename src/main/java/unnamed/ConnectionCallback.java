package unnamed;

/**
 * Hooks a caller may pass to PowerSource.connect to follow a connection attempt; every caller so
 * far passes null.
 */
public interface ConnectionCallback
{
}
