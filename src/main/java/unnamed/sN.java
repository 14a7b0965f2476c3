/*
 * Evaluator that raises the first argument's exact number to the power of the second. With
 * assertions enabled, it insists on exactly two arguments.
 */
package unnamed;

public class sN implements Evaluator {
	public static final boolean assertionsDisabled;
	public static Class classCache;

	static {
		assertionsDisabled = !(classCache == null? (classCache = loadClass("unnamed.sN")): classCache).desiredAssertionStatus();
	}

	public final Object evaluate(ValueFilter[] args) {
		if (!assertionsDisabled && args.length != 2) {
			throw new AssertionError();
		}

		// Both argument values must be ExactNumber, or the casts fail with ClassCastException.
		return ((ExactNumber) args[0].getValue()).power((ExactNumber) args[1].getValue());
	}

	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw(NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}
}
