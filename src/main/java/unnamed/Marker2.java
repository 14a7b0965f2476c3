package unnamed;

/**
 * Marker interface that adds no members beyond those inherited from Base.
 */
public interface Marker2
    extends Base
{
}
