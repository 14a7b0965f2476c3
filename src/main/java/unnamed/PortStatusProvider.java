package unnamed;

/**
 * The modules a terminal reports and the state of each position.
 */
public interface PortStatusProvider
{
    PhysicalComponent[] getPorts();

    PhysicalComponent getPort(ComponentIcon position);

    StatusKind getState(ComponentIcon position);
}
