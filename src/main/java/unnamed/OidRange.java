package unnamed;

/**
 * The event OID range of a card type: the first and last OID of the range under one prefix and
 * of the range under the other. An empty last OID leaves that range open. Two ranges are equal
 * when all four OIDs are.
 */
public final class OidRange {
    private final String first;
    private final String last;
    private final String altFirst;
    private final String altLast;

    public OidRange(String first, String last, String altFirst, String altLast) {
        Checks.requireNonNull(first, last, altFirst, altLast);
        this.first = first;
        this.last = last;
        this.altFirst = altFirst;
        this.altLast = altLast;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OidRange)) {
            return false;
        }
        OidRange range = (OidRange) other;
        return first.equals(range.first) && last.equals(range.last)
            && altFirst.equals(range.altFirst) && altLast.equals(range.altLast);
    }

    public int hashCode() {
        int result = first.hashCode();
        result = 29 * result + last.hashCode();
        result = 29 * result + altFirst.hashCode();
        return 29 * result + altLast.hashCode();
    }

    public String toString() {
        return first + "-" + last + ", " + altFirst + "-" + altLast;
    }
}
