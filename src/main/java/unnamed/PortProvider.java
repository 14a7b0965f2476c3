package unnamed;

/**
 * Interface that provides access to {@link CellKind} ports and their
 * active status.
 */
public interface PortProvider {
	/**
	 * @param portIndex index of port to be obtained.
	 * @return Returns the port corresponding to the given port number.
	 */
	public CellKind getPort(int portIndex);
	
	/**
	 * @param portIndex index of port active status.
	 *
	 * @return Port active status based on index given.
	 */
	public boolean isPortEnabled(int portIndex);
}
