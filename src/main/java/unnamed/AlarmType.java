/*
 * Defines a fixed set of alarm types, each built once in the static block with a display name, an
 * icon, a description and a severity. The constructor is private, so the constants here are the
 * only instances. maxSeverity reduces an array of cell items to the highest severity among its
 * AlarmType entries. children returns seven of the types as an array of cells.
 */
package unnamed;

public class AlarmType extends NamedItem3 {
	public static final AlarmType REPLACEMENT_REQUIRED;

	public static final AlarmType RADIO_PATH_DOWN;

	public static final AlarmType SYSTEM_FAILURE;

	public static final AlarmType SYSTEM_WARNING;

	public static final AlarmType CONFIGURATION_PROBLEM;

	public static final AlarmType DIAGNOSTICS_ACTIVE;

	public static final AlarmType PLUGIN_INCORRECT;

	public static final AlarmType CHECKING_PLUGIN;

	public static final AlarmType PROTECTION_CABLE_UNPLUGGED;

	public static final AlarmType RING_WRAPPED;

	public static final AlarmType MODULE_FAILURE;

	public static final AlarmType MODULE_NOT_RESPONDING;

	/**
	 * Set once for each type in the static block; getSeverity asserts that it is not null.
	 */
	private final AlarmSeverity severity;

	private AlarmType(String s, IconFactory icon, String s1, AlarmSeverity severity) {
		super(s, icon, s1);
		this.severity = severity;
	}

	/**
	 * Builds a new array on each call, so callers may change it. The last five types, from
	 * CHECKING_PLUGIN onward, are not included.
	 */
	public final CellData[] children() {
		return new CellData[] {
				REPLACEMENT_REQUIRED,
				RADIO_PATH_DOWN,
				SYSTEM_FAILURE,
				SYSTEM_WARNING,
				CONFIGURATION_PROBLEM,
				DIAGNOSTICS_ACTIVE,
				PLUGIN_INCORRECT
		};
	}

	public final AlarmSeverity getSeverity() {
		assert (severity != null);
		return severity;
	}

	/**
	 * An empty array gives CLEAR. A non-empty array with no AlarmType entries gives LOWEST,
	 * because the scan starts there and skips other items. A severity replaces the running maximum
	 * only when it compares strictly greater.
	 */
	public static AlarmSeverity maxSeverity(CellData icons[]) {
		if (icons.length == 0) { return AlarmSeverity.CLEAR; }
		AlarmSeverity max = AlarmSeverity.LOWEST;
		for (int i = 0; i < icons.length; i++) {
			AlarmType alarm;
			if ((icons[i] instanceof AlarmType) && (alarm = (AlarmType) icons[i]).getSeverity().compareTo(max) > 0) {
				max = alarm.getSeverity();
			}
		}

		return max;
	}

	static {
		// The alias fields below are declared after this block, and static initializers run in
		// text order. They therefore copy the instances already built here rather than null.
		REPLACEMENT_REQUIRED = new AlarmType("Replacement Required", IconLoader.REPLACEMENT_REQUIRED, "Plug-in needs replacing", AlarmSeverity.FAULT);
		RADIO_PATH_DOWN = new AlarmType("Radio path down", IconLoader.RADIO_PATH_DOWN, "Radio path is down", AlarmSeverity.FAULT);
		SYSTEM_FAILURE = new AlarmType("System failure", IconLoader.SYSTEM_FAILURE, "Failure in the transport system", AlarmSeverity.FAULT);
		SYSTEM_WARNING = new AlarmType("System warning", IconLoader.SYSTEM_WARNING, "Problem detected in the transport system", AlarmSeverity.FAULT);
		CONFIGURATION_PROBLEM = new AlarmType("Configuration problem", IconLoader.CONFIGURATION_PROBLEM, "Software configuration problem", AlarmSeverity.FAULT);
		DIAGNOSTICS_ACTIVE = new AlarmType("Diagnostics Active", IconLoader.DIAGNOSTICS_ACTIVE, "Diagnostic mode or test mode is active", AlarmSeverity.FAULT);
		PLUGIN_INCORRECT = new AlarmType("Plug-in Incorrect", IconLoader.PLUGIN_INCORRECT, "Plug-in missing, not the expected type, or not ready", AlarmSeverity.MISMATCH);
		CHECKING_PLUGIN = new AlarmType("Checking plug-in", IconLoader.CHECKING_PLUGIN, "Checking the plug-in (can take up to 2 minutes)", AlarmSeverity.LOWEST);
		PROTECTION_CABLE_UNPLUGGED = new AlarmType("Protection cable unplugged", IconLoader.PROTECTION_CABLE_UNPLUGGED, "Protection cable unplugged", AlarmSeverity.FAULT);
		RING_WRAPPED = new AlarmType("Ring wrapped", IconLoader.RING_WRAPPED, "Ring wrapped", AlarmSeverity.CLEAR);
		MODULE_FAILURE = new AlarmType("Module Failure", IconLoader.MODULE_FAILURE, "Software has failed on this module", AlarmSeverity.LOWEST);
		// Reuses the MODULE_FAILURE icon, so the two module types differ only in their name and
		// description.
		MODULE_NOT_RESPONDING = new AlarmType("Module not responding", IconLoader.MODULE_FAILURE, "The module is not responding", AlarmSeverity.LOWEST);
	}

	/** Shorter names of some of the types above. */
	public static final AlarmType REPLACEMENT = REPLACEMENT_REQUIRED;

	public static final AlarmType CONFIGURATION = CONFIGURATION_PROBLEM;

	public static final AlarmType PLUG_IN_INCORRECT = PLUGIN_INCORRECT;

	public static final AlarmType CHECKING_PLUG_IN = CHECKING_PLUGIN;
}
