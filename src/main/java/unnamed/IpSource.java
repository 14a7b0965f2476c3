package unnamed;

/**
 * The management addresses of the two units of a protected pair of units: the primary unit's and
 * the secondary unit's, null until they were read. Listeners are told when they change.
 */
public interface IpSource extends ChangeListener4
{
    Direction getPrimary();

    Direction getSecondary();
}
