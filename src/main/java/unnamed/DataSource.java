/*
 * Supplies a primary ViewFactory and a raw list of entries.
 */
package unnamed;

import java.util.List;

public interface DataSource {
	public ViewFactory getPrimary();

	@SuppressWarnings("rawtypes")
	public List getEntries();
}
