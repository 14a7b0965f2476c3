package unnamed;

/** A map a module reports as bytes (MAP), held as read. */
public final class ByteImage
{
    private final byte[] bytes;

    public ByteImage(byte[] bytes)
    {
        Checks.requireNonNull(bytes);
        this.bytes = bytes.clone();
    }

    public final byte[] getBytes()
    {
        return bytes.clone();
    }
}
