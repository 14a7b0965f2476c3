/*
 * Coded enumeration of tributary directions: None (0), Line Facing (1) and Bus Facing (2), created
 * in that order during class initialization. None is kept in no field. TRIBUTARY_DIRECTION is an
 * EnumKey built from this class's Class object, which loadClass resolves by name and ownerClass
 * caches.
 */
package unnamed;

public class TributaryDirection extends CodedEnum {

	private TributaryDirection(String name, int code) {
		super(name, code);
	}

	static {
		new TributaryDirection("None", 0);
	}
	public static final TributaryDirection LINE_FACING = new TributaryDirection("Line Facing", 1);
	public static final TributaryDirection BUS_FACING = new TributaryDirection("Bus Facing", 2);	

	public static final EnumKey TRIBUTARY_DIRECTION  = 
		new EnumKey("TributaryDircetion", ( TributaryDirection.ownerClass != null ? TributaryDirection.ownerClass : (TributaryDirection.ownerClass = loadClass("unnamed.TributaryDirection")) ));
	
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
