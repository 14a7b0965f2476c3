package unnamed;

/**
 * The data block a module reports (BLOCK_DATA), as its radio panel holds it: the block's bytes,
 * at least one.
 */
public final class BlockModel
{
    private final byte[] data;

    /** @throws IllegalArgumentException for an empty block */
    public BlockModel(byte[] data)
    {
        Checks.requireNonNull(data);
        if (data.length == 0)
            throw new IllegalArgumentException("An empty data block");
        this.data = data.clone();
    }

    public final int size()
    {
        return data.length;
    }

    /** The byte at the index, 0 to 255. */
    public final int get(int index)
    {
        return data[index] & 0xff;
    }

    public final byte[] getBytes()
    {
        return data.clone();
    }
}
