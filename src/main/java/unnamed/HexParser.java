package unnamed;

/**
 * Reads bytes written as upper-case hex digits, two per byte, such as "0A1BFF" or "0A:1B:FF".
 */
public final class HexParser {

    private HexParser() {
    }

    /**
     * Spaces, colons and dashes between the digits are skipped.
     *
     * @return the bytes, or null when the text holds any other character or an odd number of
     *         digits.
     */
    public static byte[] parse(String text) {
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == ':' || c == '-') {
                continue;
            }
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F'))) {
                return null;
            }
            digits.append(c);
        }
        if (digits.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
