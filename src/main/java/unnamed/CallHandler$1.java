/*
 * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, keeping the
 * original as its cause.
 */
package unnamed;

public final class CallHandler$1 {

	public static Class cachedClass;

	public static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}	
}
