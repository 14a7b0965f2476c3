package unnamed;

/**
 * Whether a radio channel runs with cross-polar interference cancellation (XPIC), paired with a
 * co-located partner channel on the other polarisation. While it does, an IF loopback on the
 * channel also stops the user traffic of its partner, and the loopback views warn of that. Views
 * attach it as a source and hear of each change.
 */
public interface XpicState extends BaseInterface
{
    /** Whether the channel is paired with a co-located XPIC partner now. */
    boolean isActive();
}
