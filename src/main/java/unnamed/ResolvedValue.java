package unnamed;

/**
 * What a Resolver finds for a configuration marker: it hands its values to a visitor.
 */
public interface ResolvedValue
{
    void applyTo(ConnectionPairVisitor visitor);
}
