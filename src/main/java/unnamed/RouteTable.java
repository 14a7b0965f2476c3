package unnamed;

/**
 * Gives routes, the entries of each route, and lookup and removal of entries.
 */
public interface RouteTable extends Base {
	
	ModemCapacity[] getRoutes();

	BandwidthModulationSetting[] getEntries(final ModemCapacity route);

	   int indexOf(final ModemCapacity route, final BandwidthModulationSetting entry);

	   boolean hasRoute(final ModemCapacity route);

	public boolean removeEntry(final ModemCapacity route, final BandwidthModulationSetting entry);
}
