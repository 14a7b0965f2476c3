package unnamed;

/**
 * Marker interface.
 */
public interface Tagged
  extends Base
{
}
