package unnamed;

/**
 * Provides a {@link Chart}.
 */
public interface ChartSource {

	/**
	 * Returns this object's chart.
	 * 
	 * @return This object's chart.
	 */
	public Chart getChart();

}
