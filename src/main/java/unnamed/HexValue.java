package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A MAC address, or its leading part, typed as pairs of hex digits: "00-1A-2B", "00:1a:2b" and
 * "001A2B" are the same value. One to six pairs are a value; the pairs may be separated by '-' or
 * ':'. The address text is the pairs in upper case joined by '-', the form MAC table rows show,
 * so a shorter value matches the rows that start with it.
 */
public final class HexValue extends AddressFilter {
    /** The separators a MAC address may be typed with. */
    public static final Set VALID_CHARS =
        Collections.unmodifiableSet(FilteredTextField.toCharSet(new char[] { '-', ':' }));

    /** The address text (AddressFilter.address): the pairs upper-cased and joined by '-', or null. */
    public HexValue(String text) {
        super(normalize(text));
    }

    public boolean isValid() {
        return address != null;
    }

    public String toString() {
        return address;
    }

    public boolean equals(Object other) {
        return other instanceof HexValue && String.valueOf(address).equals(String.valueOf(((HexValue) other).address));
    }

    public int hashCode() {
        return String.valueOf(address).hashCode();
    }

    private static String normalize(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int i = 0;
        int pairs = 0;
        while (i < text.length()) {
            if (pairs > 0) {
                char c = text.charAt(i);
                if (c == '-' || c == ':') {
                    i++;
                }
                result.append('-');
            }
            if (i + 2 > text.length() || !isHex(text.charAt(i)) || !isHex(text.charAt(i + 1))) {
                return null;
            }
            result.append(Character.toUpperCase(text.charAt(i))).append(Character.toUpperCase(text.charAt(i + 1)));
            i += 2;
            pairs++;
        }
        return pairs >= 1 && pairs <= 6 ? result.toString() : null;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0 && c < 128;
    }
}
