package unnamed;

/**
 * The configuration of one side's ports, as a protected pair's port pair (PortPair) takes it from
 * the side.
 */
public interface PortConfig extends ChangeListener4
{
}
