/*
 * Coded enumeration of reach types with codes 0 to 3, created in declaration order during class
 * initialization. Only NONE (0) and UNKNOWN (2) are kept in fields. Codes 1 and 3 are reachable,
 * if at all, only through the CodedEnum base. fromCode looks a code up through CodedEnum.forCode,
 * using the class cached in ownerClass.
 */
package unnamed;

/**
 * An enumeration for the different reach types.
 */
public class ReachType extends CodedEnum {

	public static final ReachType NONE = new ReachType("None", 0);
	static {
		new ReachType("Short-haul S-1.1", 1);
	}
	public static final ReachType UNKNOWN = new ReachType("Unknown", 2);
	static {
		new ReachType("Long-haul L-1.1", 3);
	}

	private ReachType(String name, int code) {
		super(name, code);
	}

	public static ReachType fromCode(int code) {
		return (ReachType) CodedEnum.forCode(ReachType.ownerClass != null ? ReachType.ownerClass : (ReachType.ownerClass = loadClass("LN")), code);
	}

	public static Class loadClass(String name) {
		Class result;
		try {
			try {
				result = Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	public static Class ownerClass;
}
