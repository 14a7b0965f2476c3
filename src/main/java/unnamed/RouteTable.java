package unnamed;

/**
 * Gives routes, the entries of each route, and the count and enabled state of each entry.
 */
public interface RouteTable extends Base {
	
	ModemCapacity[] getRoutes();

	BandwidthModulationSetting[] getEntries(final ModemCapacity route);

	   int getCount(final ModemCapacity route, final BandwidthModulationSetting entry);

	   boolean hasRoute(final ModemCapacity route);

	public boolean isEnabled(final ModemCapacity route, final BandwidthModulationSetting entry);
}
