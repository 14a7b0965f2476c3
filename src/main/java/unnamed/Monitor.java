package unnamed;

/**
 * Marker interface that extends Base and adds no members.
 */
public interface Monitor extends Base
{
}
