package unnamed;

/**
 * Finds what a configuration marker stands for; the result is applied to a visitor later.
 * Returns null when this resolver has nothing for the marker.
 */
public interface Resolver {
    ResolvedValue resolve(ConfigMarker marker);
}
