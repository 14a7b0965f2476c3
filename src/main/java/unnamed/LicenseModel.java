package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The terminal's licence as the licensing screen shows it: serial number, status and the table
 * of licensed capabilities (the capability's name, its LicenseStatus).
 */
public interface LicenseModel extends TableSelectionView
{
    /** True once the licence was read from the terminal. */
    boolean isLoaded();

    String getSerialNumber();

    /** The licence's status as the terminal words it. */
    String getStatusText();

    TableModel getCapabilitiesModel();

    ListSelectionModel getCapabilitiesSelectionModel();
}
