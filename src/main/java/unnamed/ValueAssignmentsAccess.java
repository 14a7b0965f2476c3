package unnamed;

/**
 * Marker parameter type of the PortSettings constructor used by oW.
 */
public final class ValueAssignmentsAccess {}
