/*
 * Pairs a ModemCapacity with a Modulation as a value object whose equality and hash code use both
 * parts. DEFAULT pairs UNKNOWN with NONE.
 */
package unnamed;

/**
 * Wraps an immutable record that pairs a modem capacity with a modulation.
 */
public final class PathLicense {
    public static final PathLicense DEFAULT = new PathLicense(ModemCapacity.UNKNOWN,
        Modulation.NONE);

    public final ModemCapacity from;
    private final Modulation to;

    public PathLicense(ModemCapacity from, Modulation to) {
        if ( from == null || to == null ) {
            // Rejecting nulls here lets equals, hashCode and toString use both fields without
            // further checks.
            throw new NullPointerException();
        }

        this.from = from;
        this.to = to;
    }

    @Override
    public String toString() {
        return "PathLicense[" + from.name + "; " + to.name + ']';
    }

    @Override
    public boolean equals(Object other) {
        if ( this == other ) {
            return true;
        } else if (!(other instanceof PathLicense) ) {
            return false;
        }

        PathLicense license = (PathLicense)other;

        if ( !from.equals(license.from) ) {
            return false;
        }

        if ( !to.equals(license.to) ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Scaling the first hash by 29 makes the order of the parts matter: hashes 1 and 2 give
        // 31, while 2 and 1 give 59.
        return 29*from.hashCode() + to.hashCode();
    }
}
