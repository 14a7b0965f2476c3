package unnamed;

/**
 * Truth-value codes of the terminal (1 = true, 2 = false, see {@link ByteFormatter}), plainly or
 * inverted for attributes whose code means the opposite (1 = false, 2 = true).
 */
public final class BooleanCodec {

    private BooleanCodec() {
    }

    public static boolean decode(int code) {
        return ByteFormatter.toBoolean(code);
    }

    public static int encode(boolean value) {
        return ByteFormatter.format(value);
    }

    public static boolean decodeInverted(int code) {
        return !ByteFormatter.toBoolean(code);
    }

    public static int encodeInverted(boolean value) {
        return ByteFormatter.format(!value);
    }
}
