/*
 * Parses version strings into integer parts split on dots and hashes, and orders versions
 * numerically part by part, so equality, hashing and prefix matching all work on the parts rather
 * than on the text.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

public final class DottedVersion implements Comparable
{
    public static final DottedVersion EMPTY;
    public final String text;
    private final Integer[] parts;
    
    public DottedVersion(final String text) {
        this.text = text;
        final StringTokenizer stringTokenizer = new StringTokenizer(text, ".#");
        this.parts = new Integer[stringTokenizer.countTokens()];
        for (int i = 0; i < this.parts.length; ++i) {
            try {
                this.parts[i] = new Integer(stringTokenizer.nextToken());
            }
            catch (NumberFormatException ex) {
                // A non-numeric part counts as 0, so "1.x" equals "1.0".
                this.parts[i] = new Integer(0);
            }
        }
    }
    
    @Override
    public final String toString() {
        return this.text;
    }
    
    /**
     * Shared parts compare numerically, so "1.10" sorts after "1.9"; when all shared parts match,
     * the shorter version is smaller, e.g. "1.2" before "1.2.1".
     */
    @Override
    public final int compareTo(final Object o) {
        final DottedVersion dottedVersion = (DottedVersion)o;
        for (int i = 0; i < this.parts.length && i < dottedVersion.parts.length; ++i) {
            final int compareTo;
            if ((compareTo = this.parts[i].compareTo(dottedVersion.parts[i])) != 0) {
                return compareTo;
            }
        }
        if (this.parts.length < dottedVersion.parts.length) {
            return -1;
        }
        if (this.parts.length > dottedVersion.parts.length) {
            return 1;
        }
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof DottedVersion && this.compareTo(o) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.parts);
    }
    
    public final boolean matchesPrefix(final DottedVersion dottedVersion, final int n) {
        for (int i = 0; i < this.parts.length && i < dottedVersion.parts.length && i < n; ++i) {
            if (this.parts[i].compareTo(dottedVersion.parts[i]) != 0) {
                return false;
            }
        }
        if (this.parts.length == dottedVersion.parts.length) {
            return true;
        }
        if (this.parts.length > n && dottedVersion.parts.length > n) {
            return true;
        }
        return false;
    }
    
    static {
        // "----" contains no delimiter, so it becomes one non-numeric part and EMPTY compares
        // equal to "0".
        EMPTY = new DottedVersion("----");
    }
}
