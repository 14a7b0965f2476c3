package unnamed;

/**
 * Reads the bridge id a byte block holds (a two-byte priority and a six-byte MAC address) as its
 * text, e.g. "32768-00:1B:2C:3D:4E:60" (BridgeId).
 */
public final class ByteBlockParser
{
    private final byte[] bytes;

    public ByteBlockParser(byte[] bytes)
    {
        Checks.requireNonNull(bytes);
        this.bytes = bytes.clone();
    }

    /** The bridge id's text; "Unknown Bridge ID!" when the block is not eight bytes long. */
    public String parse()
    {
        return new BridgeId(bytes).formatId();
    }
}
