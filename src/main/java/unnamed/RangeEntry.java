package unnamed;

/**
 * One downloadable piece of the program: the file that takes an installation from one version to
 * a later one, with its size in bytes and its CRC-32. A full image starts at version 0.0.0.0 and
 * is named "radio&lt;to&gt;.jar"; a patch is named "radio&lt;to&gt; (&lt;from&gt;).jar". Entries are
 * equal and ordered by their two versions alone, so a file found on disk matches the piece of the
 * version list that names the same step.
 */
public final class RangeEntry implements Comparable {

    private static final String PREFIX = "radio";
    private static final String SUFFIX = ".jar";

    /** The version the piece applies to. */
    public final VersionNumber from;
    /** The version the piece leads to. */
    public final VersionNumber to;
    /** Size in bytes, 0 for a file named on disk. */
    public final int size;
    /** CRC-32 of the file, -1 when it is not known. */
    public final long checksum;
    private final boolean valid;

    /**
     * Reads a file name of the form "radio4.3.330.jar" or "radio4.3.330.1 (4.3.330).jar". Any
     * other name gives an invalid entry.
     */
    public RangeEntry(String fileName) {
        String fromText = null;
        String toText = null;
        if (fileName != null && fileName.startsWith(PREFIX) && fileName.endsWith(SUFFIX)
                && fileName.length() > PREFIX.length() + SUFFIX.length()) {
            String middle = fileName.substring(PREFIX.length(), fileName.length() - SUFFIX.length());
            int open = middle.indexOf(" (");
            if (open < 0) {
                toText = middle;
                fromText = "";
            } else if (middle.endsWith(")")) {
                toText = middle.substring(0, open);
                fromText = middle.substring(open + 2, middle.length() - 1);
            }
        }
        boolean ok = toText != null && isVersionText(toText)
                && (fromText.length() == 0 || isVersionText(fromText));
        this.from = ok ? new VersionNumber(fromText) : VersionNumber.getDefault();
        this.to = ok ? new VersionNumber(toText) : VersionNumber.getDefault();
        this.size = 0;
        this.checksum = -1L;
        this.valid = ok && compare(this.to, this.from) > 0;
    }

    /**
     * Takes the from, to, size and crc attributes of an element of the version list; an empty
     * from means version 0.0.0.0. A missing or malformed to, size or crc gives an invalid entry.
     */
    public RangeEntry(String fromText, String toText, String sizeText, String crcText) {
        boolean ok = toText != null && isVersionText(toText)
                && (fromText == null || fromText.length() == 0 || isVersionText(fromText));
        int parsedSize = 0;
        long parsedChecksum = -1L;
        if (ok) {
            try {
                parsedSize = Integer.parseInt(sizeText.trim());
                parsedChecksum = Long.parseLong(crcText.trim());
                ok = parsedSize >= 0;
            } catch (RuntimeException e) {
                // A missing (null) or non-numeric size or crc.
                ok = false;
            }
        }
        this.from = ok && fromText != null ? new VersionNumber(fromText) : VersionNumber.getDefault();
        this.to = ok ? new VersionNumber(toText) : VersionNumber.getDefault();
        this.size = parsedSize;
        this.checksum = parsedChecksum;
        this.valid = ok && compare(this.to, this.from) > 0;
    }

    /** One to four dot-separated unsigned numbers. */
    private static boolean isVersionText(String text) {
        return text.matches("[0-9]+(\\.[0-9]+){0,3}");
    }

    /** Orders two versions part by part; parts that were not given count as 0. */
    private static int compare(VersionNumber a, VersionNumber b) {
        if (a.equals(b)) {
            return 0;
        }
        return a.isGreaterThan(b) ? 1 : -1;
    }

    /** The version text without trailing zero parts, so equal versions give equal keys. */
    private static String key(VersionNumber v) {
        String text = v.toString();
        while (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    /**
     * @return true when the versions were read and the piece leads to a later version.
     */
    public boolean isValid() {
        return valid;
    }

    public boolean startsAt(VersionNumber version) {
        return from.equals(version);
    }

    /**
     * @return the file name of the piece, which the name constructor reads back.
     */
    public String format() {
        StringBuffer buffer = new StringBuffer(PREFIX).append(to);
        if (!from.equals(VersionNumber.getDefault())) {
            buffer.append(" (").append(from).append(")");
        }
        return buffer.append(SUFFIX).toString();
    }

    /**
     * @return the name the piece is downloaded from and stored under, as format gives it.
     */
    public String getFileName() {
        return format();
    }

    public int compareTo(Object obj) {
        RangeEntry other = (RangeEntry) obj;
        int result = compare(from, other.from);
        return result != 0 ? result : compare(to, other.to);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangeEntry)) {
            return false;
        }
        RangeEntry other = (RangeEntry) obj;
        return from.equals(other.from) && to.equals(other.to);
    }

    public int hashCode() {
        return 31 * key(from).hashCode() + key(to).hashCode();
    }

    public String toString() {
        return format();
    }
}
