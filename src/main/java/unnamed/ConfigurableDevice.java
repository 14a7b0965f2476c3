/*
 * Joins the table-selection, base, port-provider and refresh contracts into one device type.
 */
package unnamed;

public interface ConfigurableDevice extends TableSelectionView, Base, PortProvider, Refreshable4 {

}
