/*
 * Enumerates the eight states a plug-in slot can report, with codes 0 to 7. Each state carries a
 * short name, a longer description and the icon of its severity level. fromCode turns a received
 * code back into the matching constant through EnumBase.forCode. The Class object used for that
 * lookup is cached in cachedClass on first use.
 */
package unnamed;

public final class Nb extends EnumBase implements StatusSource {

	private Nb(String name, String description, SeverityKind level, int code) {

		// The icon is taken from the severity, so a null level fails here, before the description
		// is checked.
		super(name, code, level.getIcon());

		Checks.requireNonNull((Object) description);
		this.description = description;

	}

	/** Gets a detailed description of the status. */

	public final String getDescription() {
		return description;
	}

	/** Procures a symbolic constant from a binary code. */

	public static Nb fromCode(int code) {
		// Example: code 3 yields MISMATCH, since codes follow declaration order.
		return (Nb)forCode(cachedClass != null ? cachedClass : (cachedClass = classForName("unnamed.Nb")), code);
	}

	private final String description;

	/**
	 * CHECKING is the only pending state and OK the only normal one; codes 2 to 7 are all fault
	 * states.
	 */
	public static final Nb CHECKING = new Nb("Checking ...", "Checking the plug-in type",
			SeverityLevels.PENDING, 0);

	public static final Nb OK = new Nb("OK", "Plug-in is ready", SeverityLevels.NORMAL, 1);

	public static final Nb MISSING = new Nb("Missing", "No plug-in detected in the slot",
			SeverityLevels.FAULT, 2);

	public static final Nb MISMATCH = new Nb("Mismatch",
			"The plug-in type detected in the slot is different from what was expected", SeverityLevels.FAULT, 3);

	public static final Nb INVALID_SETTINGS = new Nb("Invalid Settings",
			"The configuration settings for the plug-in are incorrect", SeverityLevels.FAULT, 4);

	public static final Nb INCOMPATIBLE_HW_SW = new Nb("Incompatible Hw/Sw",
			"The hardware of the plug-in is incompatible with the node software. Upgrade the node software to resolve this problem.", 
			SeverityLevels.FAULT, 5);

	public static final Nb UNEXPECTED = new Nb("Unexpected",
			"A plug-in has been detected when one was not expected", SeverityLevels.FAULT, 6);

	public static final Nb INCOMPATIBLE = new Nb("Incompatible",
			"A plug-in type that is not supported for the slot has been detected", SeverityLevels.FAULT, 7);

	public static Class cachedClass;

	private static Class classForName(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}

	}

}
