package unnamed;

/**
 * The block checksum of the bzip2 format: CRC-32 with polynomial 0x04C11DB7, most significant bit
 * first, started at all ones and inverted at the end.
 */
public final class CRC {
    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i << 24;
            for (int k = 0; k < 8; k++) {
                c = (c & 0x80000000) != 0 ? (c << 1) ^ 0x04C11DB7 : c << 1;
            }
            TABLE[i] = c;
        }
    }

    private int value;

    public CRC() {
        reset();
    }

    public void reset() {
        value = 0xffffffff;
    }

    public void update(int b) {
        value = (value << 8) ^ TABLE[((value >>> 24) ^ b) & 0xff];
    }

    public int getValue() {
        return ~value;
    }
}
