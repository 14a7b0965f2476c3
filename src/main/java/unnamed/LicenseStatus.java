/*
 * Three fixed license states, each with a short name, an icon and a description; children returns
 * all three in the order yes, no, spare.
 */
package unnamed;

/**
 * Represents the possible license status states.
 *
 */
public class LicenseStatus extends NamedItem3 {
    public static final LicenseStatus YES = new LicenseStatus("Yes", IconLoader.LICENSED, "Licensed");
    public static final LicenseStatus NO = new LicenseStatus("No", IconLoader.NOT_LICENSED, "Not licensed");
    public static final LicenseStatus SPARE = new LicenseStatus("-", IconLoader.SPARE_LICENSE, "Spare license");

    public LicenseStatus(String name, IconFactory icon, String description) {
        super(name, icon, description);
    }

    public final CellData[] children() {
        return new CellData[]{YES, NO, SPARE};
    }
}
