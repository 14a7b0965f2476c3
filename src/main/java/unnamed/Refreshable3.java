package unnamed;

/**
 * Marker interface.
 */
public interface Refreshable3 extends Base
{
}
