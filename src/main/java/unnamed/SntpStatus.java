/*
 * Four SNTP time-sync states, each with a display label, a code from 0 to 3 and an icon. The
 * instances are built when the class loads, so every icon is fetched then.
 */
package unnamed;

import javax.swing.Icon;

public class SntpStatus extends EnumBase
{
    public static final EnumKey SNTP_STATUS_TYPE = new EnumKey("SNTP Status", SntpStatus.class);

    static {
        new SntpStatus("Inactive", 0, IconLoader.SNTP_INACTIVE.getIcon(), false);
        new SntpStatus("Updating from time server...", 1, IconLoader.SNTP_UPDATING.getIcon(), true);
        new SntpStatus("Time updated from time server", 2, IconLoader.SNTP_UPDATED.getIcon(), true);
        new SntpStatus("Failed to contact time server", 3, IconLoader.SNTP_FAILED.getIcon(), false);
    }

    private SntpStatus(String prefName, int code, Icon icon, boolean updateGUI)
    {
        super(prefName, code, icon);
    }
}
