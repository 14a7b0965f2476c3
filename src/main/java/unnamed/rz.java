/*
 * Coded enumeration with internal (1) and external (2). fromIndex resolves a code through forCode
 * using the lazily cached class object.
 */
package unnamed;

public class rz extends CodedEnum {
	public static final rz internal = new rz("INTERNAL", 1);
	public static final rz external = new rz("EXTERNAL", 2);
	public static Class classCache;

	private rz(String name, int code) {
		super(name, code);
	}

	public static rz fromIndex(int index) {
		return (rz) forCode(classCache == null? (classCache = loadClass("unnamed.rz")): classCache, index);
	}

	/**
	 * A failed lookup is rethrown as NoClassDefFoundError with the original cause kept.
	 */
	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw(NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}
}
