package unnamed;

/**
 * How a ring wraps (RING_WRAP_MODE of the ring context).
 */
public final class RingWrapMode extends CodedEnum
{
    public static final EnumKey RING_WRAP_MODE = new EnumKey("Ring Wrap Mode", RingWrapMode.class);

    /** The ring wraps when a side fails. */
    public static final RingWrapMode NORMAL = new RingWrapMode("Normal", 0);

    private RingWrapMode(String name, int code)
    {
        super(name, code);
    }
}
