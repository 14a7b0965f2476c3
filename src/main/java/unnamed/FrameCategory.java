package unnamed;

/**
 * Categories of Ethernet frames.
 *
 */
public final class FrameCategory extends CodedEnum {

    /** Data frames. */
    public static final FrameCategory DATA = new FrameCategory("Data", 1);

    /** NMS frames. */
    public static final FrameCategory NMS = new FrameCategory("NMS", 2);

    /**
     * Private, so DATA (code 1) and NMS (code 2) are the only instances.
     */
    private FrameCategory(String name, int code) {
        super(name, code);
    }
}
