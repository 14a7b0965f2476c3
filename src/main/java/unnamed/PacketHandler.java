package unnamed;

/**
 * A handler a connection registers with its session manager to learn when its pinned sessions
 * have all ended (TerminalConnection.addHandler).
 */
public interface PacketHandler extends PinnedStateListener
{
}
