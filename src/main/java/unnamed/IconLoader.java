package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Loads the program's icons from the icons/ folder of the class path, and holds the named icons of
 * the program as IconFactory constants. An image that is not there is replaced by the one blank
 * placeholder, icons/blank.png.
 */
public final class IconLoader {
    /** The mark of a setting that is a local preference. */
    public static final IconFactory preferenceIcons = new IconFactory("preference16.gif");
    /** The mark of a panel whose content is unavailable. */
    public static final IconFactory panelIcons = new IconFactory("info16.gif");

    // General messages.
    public static final IconFactory INFO = new IconFactory("info16.gif");
    public static final IconFactory infoIcon = INFO;
    public static final IconFactory WARNING = new IconFactory("warning16.gif");
    public static final IconFactory warningIcon = WARNING;
    public static final IconFactory ERROR = new IconFactory("error16.gif");
    /** The two ends of an active circuit loopback. */
    public static final IconFactory LOOPBACK_STATUS = new IconFactory("loopback_status.gif");
    /** The effect of a circuit loopback. */
    public static final IconFactory LOOPBACK_EFFECT = new IconFactory("loopback_effect.gif");
    public static final IconFactory OK = new IconFactory("ok16.gif");
    public static final IconFactory OK_ICON = OK;
    public static final IconFactory NOTICE = new IconFactory("notice16.gif");
    public static final IconFactory NOTICE_ICON = new IconFactory("notice32.gif");
    public static final IconFactory MESSAGE_ICON = new IconFactory("message16.gif");
    public static final IconFactory PROBLEM_ICON = new IconFactory("problem32.gif");
    public static final IconFactory INDICATOR = new IconFactory("indicator16.gif");
    public static final IconFactory DEFAULT = new IconFactory("default16.gif");
    public static final IconFactory LOADING = new IconFactory("loading16.gif");
    public static final IconFactory LOAD_ICON = new IconFactory("load16.gif");
    public static final IconFactory FILTER = new IconFactory("filter16.gif");
    public static final IconFactory FILL_SELECTION = new IconFactory("fill_selection16.gif");
    public static final IconFactory CELL_ICON = new IconFactory("cell16.gif");
    public static final IconFactory INSTANCE = new IconFactory("unavailable16.gif");
    public static final IconFactory instance = INFO;
    public static final IconFactory linkIcon = new IconFactory("link16.gif");
    public static final IconFactory missingIcon = new IconFactory("missing_module.gif");
    public static final IconFactory selectModuleIcon = new IconFactory("select_module16.gif");
    public static final IconFactory logoLoader = new IconFactory("logo.gif");
    public static final IconFactory unknownLoader = new IconFactory("ring_unknown.gif");
    public static final IconFactory REPORTS = new IconFactory("reports32.gif");
    public static final IconFactory ON = new IconFactory("on16.gif");
    public static final IconFactory OFF = new IconFactory("off16.gif");
    public static final IconFactory EXPANDED = new IconFactory("expanded16.gif");
    public static final IconFactory COLLAPSED = new IconFactory("collapsed16.gif");
    public static final IconFactory ICON_OK = new IconFactory("status_ok16.gif");
    public static final IconFactory ICON_ERROR = new IconFactory("status_error16.gif");
    public static final IconFactory ICON_RESET = new IconFactory("reset16.gif");
    public static final IconFactory UNKNOWN_STATUS_ICON = new IconFactory("unknown_status.gif");

    // Main window actions.
    public static final IconFactory SEND = new IconFactory("send16.gif");
    public static final IconFactory SEND_PROMPT = new IconFactory("send_prompt16.gif");
    public static final IconFactory CHANGES = new IconFactory("changes16.gif");
    public static final IconFactory INVALID = new IconFactory("invalid16.gif");
    public static final IconFactory REFRESH = new IconFactory("refresh16.gif");
    public static final IconFactory BACK = new IconFactory("back16.gif");
    public static final IconFactory FORWARD = new IconFactory("forward16.gif");
    public static final IconFactory CUT = new IconFactory("cut16.gif");
    public static final IconFactory COPY = new IconFactory("copy16.gif");
    public static final IconFactory PASTE = new IconFactory("paste16.gif");
    public static final IconFactory PREFERENCES = new IconFactory("preferences16.gif");
    public static final IconFactory STOP = new IconFactory("stop16.gif");
    public static final IconFactory SYSTEM_SUMMARY = new IconFactory("system_summary16.gif");
    public static final IconFactory HELP = new IconFactory("help16.gif");
    public static final IconFactory ABOUT = new IconFactory("about16.gif");

    // History navigation and graphs.
    public static final IconFactory arrowLeft = new IconFactory("arrow_left16.gif");
    public static final IconFactory arrowRight = new IconFactory("arrow_right16.gif");
    public static final IconFactory doubleArrowLeft = new IconFactory("double_arrow_left16.gif");
    public static final IconFactory doubleArrowRight = new IconFactory("double_arrow_right16.gif");
    public static final IconFactory GRAPH_ICON = new IconFactory("graph16.gif");
    public static final IconFactory REPORT_ICON = new IconFactory("report16.gif");
    public static final IconFactory GRAPH_REPORT_ICON = new IconFactory("graph_report16.gif");

    // Alarm severities.
    public static final IconFactory indeterminateIcon = new IconFactory("severity_indeterminate16.gif");
    public static final IconFactory clearedIcon = new IconFactory("severity_cleared16.gif");
    public static final IconFactory informationalIcon = new IconFactory("severity_informational16.gif");
    public static final IconFactory criticalIcon = new IconFactory("severity_critical16.gif");
    public static final IconFactory majorIcon = new IconFactory("severity_major16.gif");
    public static final IconFactory minorIcon = new IconFactory("severity_minor16.gif");

    // Alarm types.
    public static final IconFactory REPLACEMENT_REQUIRED = new IconFactory("alarm_replacement16.gif");
    public static final IconFactory RADIO_PATH_DOWN = new IconFactory("alarm_radio_path16.gif");
    public static final IconFactory SYSTEM_FAILURE = new IconFactory("alarm_system_failure16.gif");
    public static final IconFactory SYSTEM_WARNING = new IconFactory("alarm_system_warning16.gif");
    public static final IconFactory CONFIGURATION_PROBLEM = new IconFactory("alarm_configuration16.gif");
    public static final IconFactory DIAGNOSTICS_ACTIVE = new IconFactory("alarm_diagnostics16.gif");
    public static final IconFactory PLUGIN_INCORRECT = new IconFactory("alarm_plugin16.gif");
    public static final IconFactory CHECKING_PLUGIN = new IconFactory("alarm_checking16.gif");
    public static final IconFactory PROTECTION_CABLE_UNPLUGGED = new IconFactory("alarm_protection_cable16.gif");
    public static final IconFactory RING_WRAPPED = new IconFactory("alarm_ring_wrapped16.gif");
    public static final IconFactory MODULE_FAILURE = new IconFactory("alarm_module_failure16.gif");

    // Alarm tree marks.
    public static final IconFactory ACTIVE_ICON = new IconFactory("active16.gif");
    public static final IconFactory INACTIVE_ICON = new IconFactory("inactive16.gif");
    public static final IconFactory ACTIVE_DEFAULT = new IconFactory("active_default16.gif");
    public static final IconFactory CHANGED_DEFAULT = new IconFactory("changed_default16.gif");
    public static final IconFactory INACTIVE_DEFAULT = new IconFactory("inactive_default16.gif");
    public static final IconFactory CHANGED_INACTIVE = new IconFactory("changed_inactive16.gif");
    public static final IconFactory ACTIVE_CRITICAL = new IconFactory("active_critical16.gif");
    public static final IconFactory ACTIVE_MAJOR = new IconFactory("active_major16.gif");
    public static final IconFactory ACTIVE_MINOR = new IconFactory("active_minor16.gif");
    public static final IconFactory ACTIVE_WARNING = new IconFactory("active_warning16.gif");
    public static final IconFactory CHANGED_CRITICAL = new IconFactory("changed_critical16.gif");
    public static final IconFactory CHANGED_MAJOR = new IconFactory("changed_major16.gif");
    public static final IconFactory CHANGED_MINOR = new IconFactory("changed_minor16.gif");
    public static final IconFactory CHANGED_WARNING = new IconFactory("changed_warning16.gif");

    // Card types.
    public static final IconFactory NODE_CONTROLLER_ICON = new IconFactory("card_ncc.gif");
    public static final IconFactory RADIO_ACCESS_ICON = new IconFactory("card_rac.gif");
    public static final IconFactory DATA_ACCESS_ICON = new IconFactory("card_dac.gif");
    public static final IconFactory OUTDOOR_UNIT_ICON = new IconFactory("card_odu.gif");
    public static final IconFactory EMPTY_ICON = new IconFactory("card_empty.gif");
    public static final IconFactory NODE_PROTECTION_ICON = new IconFactory("card_npc.gif");
    public static final IconFactory PROTECTION_ICON = new IconFactory("card_protection.gif");
    public static final IconFactory AUXILIARY_ICON = new IconFactory("card_aux.gif");
    public static final IconFactory RING_ICON = new IconFactory("ring.gif");
    public static final IconFactory LINK_ICON = new IconFactory("link.gif");
    public static final IconFactory PROTECTED_LINK_ICON = new IconFactory("protected_link.gif");
    public static final IconFactory DUAL_PROTECTED_LINK_ICON = new IconFactory("dual_protected_link.gif");
    public static final IconFactory PROTECTED_TRIBUTARY_ICON = new IconFactory("protected_tributary.gif");
    public static final IconFactory NONE_ICON = new IconFactory("none.gif");

    // Protection types.
    public static final IconFactory HOT_STANDBY_ICON = new IconFactory("hot_standby.gif");
    public static final IconFactory TRIBUTARY_ICON = new IconFactory("tributary_protection.gif");
    public static final IconFactory NON_PROTECTED_ICON = new IconFactory("non_protected.gif");
    public static final IconFactory DUAL_DIVERSITY_ICON = new IconFactory("dual_diversity.gif");

    // Protection countdown and Rx lock screens.
    public static final IconFactory STANDARD = new IconFactory("countdown_standard.gif");
    public static final IconFactory SCALED = new IconFactory("countdown_link.gif");
    public static final IconFactory RING_SCALED = new IconFactory("countdown_ring.gif");
    public static final IconFactory LOCK_ICON = new IconFactory("lock16.gif");
    public static final IconFactory PRIMARY_ONLY = new IconFactory("rx_primary_only.gif");
    public static final IconFactory SECONDARY_ONLY = new IconFactory("rx_secondary_only.gif");
    public static final IconFactory PRIMARY_OR_SECONDARY = new IconFactory("rx_primary_or_secondary.gif");
    public static final IconFactory PRIMARY_RX_BUS = new IconFactory("rx_bus_primary.gif");
    public static final IconFactory SECONDARY_RX_BUS = new IconFactory("rx_bus_secondary.gif");
    public static final IconFactory EITHER_RX_BUS = new IconFactory("rx_bus_either.gif");

    // Ethernet ports, channels and VLAN modes.
    public static final IconFactory PORT_1_ICON = new IconFactory("port1.gif");
    public static final IconFactory PORT_2_ICON = new IconFactory("port2.gif");
    public static final IconFactory PORT_3_ICON = new IconFactory("port3.gif");
    public static final IconFactory PORT_4_ICON = new IconFactory("port4.gif");
    public static final IconFactory CHANNEL_1_ICON = new IconFactory("channel1.gif");
    public static final IconFactory CHANNEL_2_ICON = new IconFactory("channel2.gif");
    public static final IconFactory AUTO_NEG_RESOLVED = new IconFactory("autoneg_resolved16.gif");
    public static final IconFactory AUTO_NEG_UNRESOLVED = new IconFactory("autoneg_unresolved16.gif");
    public static final IconFactory LINK_UP = new IconFactory("link_up16.gif");
    public static final IconFactory LINK_DOWN = new IconFactory("link_down16.gif");
    public static final IconFactory DEFAULT_STATUS = new IconFactory("port_status16.gif");
    public static final IconFactory BUS_INCOMPATIBILITY_ICON = new IconFactory("bus_incompatible16.gif");
    public static final IconFactory VLAN_TRANSPARENT = new IconFactory("vlan_transparent.gif");
    public static final IconFactory VLAN_DROP_UNTAGGED = new IconFactory("vlan_drop_untagged.gif");
    public static final IconFactory VLAN_TAG_UNTAGGED = new IconFactory("vlan_tag_untagged.gif");
    public static final IconFactory VLAN_TAG_ALL = new IconFactory("vlan_tag_all.gif");
    public static final IconFactory vlanTransparent = VLAN_TRANSPARENT;
    public static final IconFactory vlanUntagId = new IconFactory("vlan_untag_id.gif");
    public static final IconFactory vlanUntagFirstLayer = new IconFactory("vlan_untag_first_layer.gif");

    // Tributaries.
    public static final IconFactory BUS_FACING = new IconFactory("bus_facing16.gif");
    public static final IconFactory LINE_FACING = new IconFactory("line_facing16.gif");
    public static final IconFactory LINE_FACING_OK = new IconFactory("line_facing_ok.png");
    public static final IconFactory RADIO_FACING_OK = new IconFactory("radio_facing_ok.png");

    // Status lights.
    public static final IconFactory STATUS_OK = new IconFactory("status_green16.gif");
    public static final IconFactory STATUS_WARNING = new IconFactory("status_yellow16.gif");
    public static final IconFactory STATUS_PARTIAL = new IconFactory("status_partial16.gif");
    public static final IconFactory STATUS_DOWN = new IconFactory("status_grey16.gif");
    public static final IconFactory STATUS_BLINK = new IconFactory("status_blink16.gif");
    public static final IconFactory STATUS_ERROR = new IconFactory("status_red16.gif");
    public static final IconFactory STATUS_BUSY = new IconFactory("status_busy16.gif");
    public static final IconFactory STATE_SELECTED = new IconFactory("state_selected.gif");
    public static final IconFactory STATE_SELECTED_LAST = new IconFactory("state_selected_last.gif");
    public static final IconFactory STATE_UNSELECTED = new IconFactory("state_unselected.gif");

    // Timers, time and licences.
    public static final IconFactory REMAINING = new IconFactory("timer_remaining16.gif");
    public static final IconFactory ALWAYS_ON = new IconFactory("timer_always_on16.gif");
    public static final IconFactory USER = new IconFactory("timer_user16.gif");
    public static final IconFactory SNTP_INACTIVE = new IconFactory("sntp_inactive16.gif");
    public static final IconFactory SNTP_UPDATING = new IconFactory("sntp_updating16.gif");
    public static final IconFactory SNTP_UPDATED = new IconFactory("sntp_updated16.gif");
    public static final IconFactory SNTP_FAILED = new IconFactory("sntp_failed16.gif");
    public static final IconFactory LICENSED = new IconFactory("licensed16.gif");
    public static final IconFactory NOT_LICENSED = new IconFactory("not_licensed16.gif");
    public static final IconFactory SPARE_LICENSE = new IconFactory("spare_license16.gif");
    public static final IconFactory LICENSE_STATUS = new IconFactory("license_status16.gif");
    public static final IconFactory NEW_LICENSE = new IconFactory("new_license16.gif");

    /** The still image and the eight frames of the busy animation. */
    public static final IconSet defaults = new IconSet(new String[] {"busy.gif", "busy1.gif",
        "busy2.gif", "busy3.gif", "busy4.gif", "busy5.gif", "busy6.gif", "busy7.gif", "busy8.gif"});

    private IconLoader() {
    }

    /**
     * Loads the named image. The owner is the object that asks; its class loader finds the image.
     * The icon's description is the image's location, so HTML can show the icon by it.
     */
    public static ImageIcon load(Object owner, String name) {
        ClassLoader loader = (owner == null ? IconLoader.class : owner.getClass()).getClassLoader();
        if (loader == null) {
            loader = IconLoader.class.getClassLoader();
        }
        URL url = loader.getResource("icons/" + name);
        if (url == null) {
            url = loader.getResource("icons/blank.png");
        }
        if (url == null) {
            // Not even the placeholder is on the class path: a blank image made in memory.
            return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
        }
        return new ImageIcon(url);
    }

    /**
     * Loads the named image, greyed when disabled is set.
     */
    public static ImageIcon load(Object owner, String name, boolean disabled) {
        ImageIcon icon = load(owner, name);
        return disabled ? disabledIcon(icon) : icon;
    }

    public static ImageIcon loadIcon(Object owner, String name) {
        return load(owner, name);
    }

    /**
     * The greyed form of an icon, as disabled controls show it. The description is kept.
     */
    public static ImageIcon disabledIcon(ImageIcon icon) {
        return new ImageIcon(GrayFilter.createDisabledImage(icon.getImage()), icon.getDescription());
    }

    /**
     * The icon scaled by the factor, rounded to whole pixels and at least one pixel. An icon
     * without a size is returned as it is. The description is kept.
     */
    public static ImageIcon scaledIcon(float scale, ImageIcon icon) {
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        if (width <= 0 || height <= 0) {
            return icon;
        }
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH),
            icon.getDescription());
    }

    /**
     * A fixed series of icons, such as the frames of an animation.
     */
    public static final class IconSet {
        private final IconFactory[] factories;

        public IconSet(String[] paths) {
            factories = new IconFactory[paths.length];
            for (int i = 0; i < paths.length; i++) {
                factories[i] = new IconFactory(paths[i]);
            }
        }

        /** A new array on each call; the factories are shared. */
        public IconFactory[] getIconFactories() {
            return factories.clone();
        }
    }
}
