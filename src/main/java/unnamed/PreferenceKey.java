package unnamed;

/**Keys for AppPreferences settings.  This class is immutable.*/
public final class PreferenceKey {

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress1 = new PreferenceKey("RecentIpAddress1");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress2 = new PreferenceKey("RecentIpAddress2");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress3 = new PreferenceKey("RecentIpAddress3");
    public static final PreferenceKey recentIpAddress4 = new PreferenceKey("RecentIpAddress4");
    public static final PreferenceKey recentIpAddress5 = new PreferenceKey("RecentIpAddress5");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress6 = new PreferenceKey("RecentIpAddress6");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress7 = new PreferenceKey("RecentIpAddress7");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress8 = new PreferenceKey("RecentIpAddress8");
    /**
     * The recentIpAddressKeys array must stay below all ten keys. Static fields initialize in
     * textual order, so placing it earlier would fill it with nulls. Index 0 holds
     * recentIpAddress1.
     */
    public static final PreferenceKey recentIpAddress9 = new PreferenceKey("RecentIpAddress9");

    /**The IP address of this recently entered device.*/
    public static final PreferenceKey recentIpAddress10 = new PreferenceKey("RecentIpAddress10");

    /**The IP addresses of recent devices*/
    public static final PreferenceKey[] recentIpAddressKeys = new PreferenceKey[] { recentIpAddress1, recentIpAddress2, recentIpAddress3, recentIpAddress4, recentIpAddress5, recentIpAddress6, recentIpAddress7, recentIpAddress8, recentIpAddress9, recentIpAddress10 };

    /**Path of the recent software pack.*/
    public static final PreferenceKey recentSoftwarePackPath = new PreferenceKey("RecentSoftwarePackPath");

    /**Path of the license directory.*/
    public static final PreferenceKey licenseDirectoryPath = new PreferenceKey("LicenseDirectoryPath");

    /**Path of the export directory.*/
    public static final PreferenceKey exportDirectoryPath = new PreferenceKey("ExportDirectoryPath");

    /**Previously logged in user name.*/
    public static final PreferenceKey previousLoggedInUser = new PreferenceKey("PreviousLoggedInUser");

    /**The default window layout.*/
    public static final PreferenceKey defaultWindowLayout = new PreferenceKey("DefaultWindowLayout");

    /**A multiple window layout.*/
    public static final PreferenceKey multipleWindowLayout1 = new PreferenceKey("MultipleWindowLayout1");

    /**A multiple window layout.*/
    public static final PreferenceKey multipleWindowLayout2 = new PreferenceKey("MultipleWindowLayout2");

    /**Advanced diagnostics mode.*/
    public static final PreferenceKey advancedDiagnosticsMode = new PreferenceKey("AdvancedDiagnosticsMode");

    /**Default control-timers to use.*/
    public static final PreferenceKey controlTimerDefault = new PreferenceKey("ControlTimerDefault");

    /**Whether to show or hide modem profiles*/
    public static final PreferenceKey showModemProfiles = new PreferenceKey("ShowModemProfiles");

    /**Control-timers auto-select option.*/
    public static final PreferenceKey controlTimerAutoSelect = new PreferenceKey("ControlTimerAutoSelect");

    /**Whether to hide the warning dialog.*/
    public static final PreferenceKey hideWarningDialog = new PreferenceKey("HideWarningDialog");

    /**Whether to hide the close confirmation dialog.*/
    public static final PreferenceKey hideCloseConfirmationDialog = new PreferenceKey("HideCloseConfirmationDialog");

    /**CSV separator.*/
    public static final PreferenceKey csvSeparator = new PreferenceKey("CsvSeparator");

    /**Commander slot.*/
    public static final PreferenceKey commanderSlot = new PreferenceKey("CommanderSlot");

    /**Commander instance.*/
    public static final PreferenceKey commanderInstance = new PreferenceKey("CommanderInstance");

    static {
        new PreferenceKey("CommanderInstanceType");
    }

    /**Commander object. */
    public static final PreferenceKey commanderObject = new PreferenceKey("CommanderObject");

    /**Enable/Disable debug menu.*/
    public static final PreferenceKey debugMenu = new PreferenceKey("DebugMenu");

    /**Hide help version warnings.*/
    public static final PreferenceKey hideHelpVersionWarnings = new PreferenceKey("HideHelpVersionWarnings");

    /*the name associated with this key.*/
    final String name;

    /**Creates a new key with the specified name.
     * @param name the name to associate with the given key.*/
    private PreferenceKey(String name) {
        // Checked only with assertions enabled; otherwise a null name is stored.
        assert name != null;
        // Keys have no equals, so two keys are equal only when they are the same constant. The
        // private constructor limits the keys to those declared here.
        this.name = name;
    }

    /**
     * Returns the name exactly as given to the constructor.
     */
    public final String toString() {
        return name;
    }
}
