package unnamed;

/**
 * Turns text into a form that holds only printable ASCII, so that its bytes are the same whatever
 * the platform's default charset.
 */
public final class StringCodec {

    private StringCodec() {
    }

    /**
     * Returns prefix followed by text, in which every character outside printable ASCII, and the
     * backslash itself, is written as a backslash, 'u' and four hex digits (character 0xE9 gives
     * the six characters of "u00e9" after a backslash).
     */
    public static String encode(String prefix, String text) {
        StringBuffer buffer = new StringBuffer(prefix);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 && c < 0x7f && c != '\\') {
                buffer.append(c);
            } else {
                String hex = Integer.toHexString(c);
                buffer.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    buffer.append('0');
                }
                buffer.append(hex);
            }
        }
        return buffer.toString();
    }
}
