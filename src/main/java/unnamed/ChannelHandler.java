package unnamed;

/**
 * Declares no members beyond those of Base.
 */
public interface ChannelHandler extends Base {
}
