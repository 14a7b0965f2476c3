package unnamed;

/**
 * What a table read asks the terminal for: a set of attributes of one context, read once, or
 * again and again (repeat) with the poll interval between the reads, in the context form the
 * outbound flag selects. Two sources with the same parts are equal, so a source can key the
 * cache of shared tables.
 */
public final class Source {

    /** The context the attributes belong to. */
    public final ProtectionContext context;

    /** The attributes read, in column order. */
    public final NamedItem2[] attributes;

    /** Same array as {@link #attributes}: the handles the shared tables are cached under. */
    public final NamedItem2[] handles;

    /** Milliseconds between repeated reads. */
    public final int pollInterval;

    /** Whether the read is repeated: each completed read is followed by another. */
    public final boolean repeat;

    /** Selects the outbound form of the context for {@link #getScope()}. */
    public final boolean outbound;

    private Source(ProtectionContext context, NamedItem2[] attributes, int pollInterval, boolean repeat, boolean outbound) {
        Checks.requireNonNull(context, attributes);
        this.context = context;
        this.attributes = attributes;
        this.handles = attributes;
        this.pollInterval = pollInterval;
        this.repeat = repeat;
        this.outbound = outbound;
    }

    /** A one-shot read of the attributes in the context's plain form. */
    public static Source create(ProtectionContext context, NamedItem2[] attributes) {
        return new Source(context, attributes, 0, false, false);
    }

    public static Source createWithOptions(ProtectionContext context, NamedItem2[] attributes, int pollInterval, boolean repeat, boolean outbound) {
        return new Source(context, attributes, pollInterval, repeat, outbound);
    }

    public static Source of(ProtectionContext context, NamedItem2[] attributes, int pollInterval, boolean repeat, boolean outbound) {
        return new Source(context, attributes, pollInterval, repeat, outbound);
    }

    /** The instance address of a table request: the whole table. */
    public static ObjectInstance defaultScope() {
        return new ObjectInstance(0);
    }

    /** The context in its active form. */
    public final ContextSpec getPrefix() {
        return ContextSpec.of(context, true);
    }

    /** The context in the form this source asks for. */
    public final ContextSpec getScope() {
        return ContextSpec.of(context, outbound);
    }

    /**
     * The context a read asks in: the active form, as {@link #getPrefix()}. The form of
     * {@link #getScope()} is the one values are written in (inactive marks a table not written).
     */
    public final ContextSpec scope() {
        return getPrefix();
    }

    /** True when one read is all the source asks for (it does not repeat). */
    public final boolean isReady() {
        return !repeat;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Source)) {
            return false;
        }
        Source other = (Source) o;
        return context.equals(other.context) && java.util.Arrays.equals(attributes, other.attributes)
            && pollInterval == other.pollInterval && repeat == other.repeat && outbound == other.outbound;
    }

    public final int hashCode() {
        int result = context.hashCode();
        result = 31 * result + java.util.Arrays.hashCode(attributes);
        result = 31 * result + pollInterval;
        return 31 * result + (repeat ? 1 : 0) + (outbound ? 2 : 0);
    }

    public final String toString() {
        return "Source " + context + " " + java.util.Arrays.asList(attributes) + " every " + pollInterval;
    }
}
