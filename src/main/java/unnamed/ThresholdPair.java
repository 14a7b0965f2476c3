/*
 * Pair of primary and secondary versions that both start as the empty version and compare by
 * value. The setters pass each value through Checks.requireNonNull before storing it. equals and
 * hashCode both use the two fields.
 */
package unnamed;

/**
 * Describes a pair of versions (one primary and one secondary)
 *
 */
public final class ThresholdPair {
    /** Primary version. */
    public DottedVersion primary = DottedVersion.EMPTY;
    /** Secondary version. */
    public DottedVersion secondary = DottedVersion.EMPTY;

    public final void setSecondary(DottedVersion secondary) {
        Checks.requireNonNull(secondary);
        this.secondary = secondary;
    }

    public final void setPrimary(DottedVersion primary) {
        Checks.requireNonNull(primary);
        this.primary = primary;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThresholdPair cq = (ThresholdPair) o;

        if (!secondary.equals(cq.secondary)) return false;
        if (!primary.equals(cq.primary)) return false;

        return true;
    }

    public final int hashCode() {
        int result;
        // The result depends on order: swapping primary and secondary generally changes the hash.
        result = 29 * primary.hashCode() + secondary.hashCode();
        return result;
    }
}
