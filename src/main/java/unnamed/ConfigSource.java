package unnamed;

/**
 * A type-safe extension of {@link EndpointPairList}.
 */
public interface ConfigSource extends EndpointPairList
{
}
