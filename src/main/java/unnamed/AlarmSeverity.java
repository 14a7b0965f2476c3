/*
 * Defines the seven alarm severities as fixed instances, each with a display color and a level
 * from 1 (critical) to 7 (indeterminate), so a smaller level means a more severe alarm. The level
 * is the stored form: the converter writes it as an ExactNumber and reads it back through ofLevel,
 * while fromString maps text to the same instances. Display helpers derive a user-facing name from
 * the key and a terminal-style name from the description held by the base item.
 */
package unnamed;

import java.awt.Color;

public class AlarmSeverity extends NamedItem3 {
    public static final AlarmSeverity indeterminate = new AlarmSeverity("Indeterminate",
        IconLoader.indeterminateIcon, "Indeterminate event severity", Color.GRAY, 7);
    public static final AlarmSeverity cleared = new AlarmSeverity("Cleared", IconLoader.clearedIcon,
        "Cleared event", Color.GREEN, 6);
    public static final AlarmSeverity informational = new AlarmSeverity("Informational",
        IconLoader.informationalIcon, "Informational event", Color.WHITE, 5);
    public static final AlarmSeverity warning = new AlarmSeverity("Warning", IconLoader.warningIcon,
        "Warning event", Color.CYAN, 4);
    public static final AlarmSeverity minor = new AlarmSeverity("Minor", IconLoader.minorIcon,
        "Minor event", Color.YELLOW, 3);
    public static final AlarmSeverity major = new AlarmSeverity("Major", IconLoader.majorIcon,
        "Major event", Color.ORANGE, 2);
    public static final AlarmSeverity critical = new AlarmSeverity("Critical", IconLoader.criticalIcon,
        "Critical event", Color.RED, 1);

    /**
     * The coarse severities the alarm types are given: a fault is critical, a mismatch (a plug-in
     * that is not the one expected) is major, CLEAR is cleared and LOWEST, the start of a search
     * for the highest severity, is indeterminate.
     */
    public static final AlarmSeverity FAULT = critical;
    public static final AlarmSeverity MISMATCH = major;
    public static final AlarmSeverity CLEAR = cleared;
    public static final AlarmSeverity LOWEST = indeterminate;

    public final Color color;
    /**
     * Numeric rank from 1 (critical) to 7 (indeterminate), unique per instance; it is the value
     * the converter stores.
     */
    public final int level;

    /**
     * Decode casts its input to ExactNumber, so any other type throws ClassCastException, and a
     * level outside 1 to 7 throws IllegalArgumentException through ofLevel.
     */
    public static final Converter converter = new Converter() {
        public final Object decode(final Object encoded) throws Exception {
            return AlarmSeverity.ofLevel(((ExactNumber) encoded).intValue());
        }

        public final Object encode(final Object decoded) {
            return new ExactNumber(((AlarmSeverity) decoded).level);
        }
    };

    /**
     * Private, so the seven constants are the only instances and severities can be compared with
     * ==, as getDisplayName does.
     */
    private AlarmSeverity(final String name, final IconFactory icon, final String desc,
             final Color color, final int level) {
        super(name, icon, desc);
        this.color = color;
        this.level = level;
    }

    /**
     * Inverse of the level field: 3 gives minor, 7 gives indeterminate, and any value outside 1 to
     * 7 throws rather than returning null.
     */
    public static AlarmSeverity ofLevel(final int severity) {
        switch (severity) {
            case 1:
                return AlarmSeverity.critical;
            case 2:
                return AlarmSeverity.major;
            case 3:
                return AlarmSeverity.minor;
            case 4:
                return AlarmSeverity.warning;
            case 5:
                return AlarmSeverity.informational;
            case 6:
                return AlarmSeverity.cleared;
            case 7:
                return AlarmSeverity.indeterminate;
            default:
                throw new IllegalArgumentException("Severity '" + severity + "' not supported");
        }
    }

    /**
     * Lists every severity from least to most severe (level 7 down to 1) in a new array; the
     * result does not depend on the instance, so fromString calls it through indeterminate.
     */
    public final CellData[] children() {
        return new CellData[] { AlarmSeverity.indeterminate, AlarmSeverity.cleared,
            AlarmSeverity.informational, AlarmSeverity.warning, AlarmSeverity.minor,
            AlarmSeverity.major, AlarmSeverity.critical };
    }

    public final String getDisplayName() {
        String name = super.key;
        // The cleared severity reads as "No alarms" instead of its key.
        if (this == AlarmSeverity.cleared) {
            name = "No alarms";
        }
        return name;
    }

    /**
     * Built from the description, not the key: "Indeterminate event severity" loses " severity"
     * and then " event", giving "Indeterminate (terminal alarm severity)", while "Critical event"
     * gives "Critical (terminal alarm severity)".
     */
    public final String getTerminalName() {
        String name = super.description;
        name = AlarmSeverity.stripSuffix(name, " severity");
        name = AlarmSeverity.stripSuffix(name, " event");
        return name + " (terminal alarm severity)";
    }

    /**
     * Removes the suffix once when src ends with it; otherwise returns src unchanged.
     */
    private static String stripSuffix(final String src, final String suffix) {
        String stripped = src;
        if (src.endsWith(suffix)) {
            stripped = src.substring(0, src.length() - suffix.length());
        }
        return stripped;
    }

    /**
     * Accepts the spellings "indetermined" and "information", then matches each severity's
     * getName() ignoring case; a null argument throws NullPointerException at toLowerCase and
     * unmatched text throws IllegalArgumentException.
     */
    public static AlarmSeverity fromString(final String s) {
        CellData[] sevs = AlarmSeverity.indeterminate.children();
        final String str = s.toLowerCase();
        if ("indetermined".equals(str)) return indeterminate;
        if ("information".equals(str)) return informational;

        for (int i = 0; i < sevs.length; i++) {
            if (sevs[i].getName().equalsIgnoreCase(str)) {
                return (AlarmSeverity) sevs[i];
            }
        }
        throw new IllegalArgumentException("Unknown severity " + str);
    }
}
