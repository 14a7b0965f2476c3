package unnamed;

/**
 * Provides a {@link Channel3}.
 */
public interface ChartSource {

	/**
	 * Returns this object's chart.
	 * 
	 * @return This object's chart.
	 */
	public Channel3 getChart();

}
