package unnamed;

/**
 * Declares no members beyond those of Options.
 */
public interface ChannelHandler extends Options {
}
