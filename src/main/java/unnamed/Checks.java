package unnamed;

import java.util.Arrays;

/**
 * Argument and state checks.
 */
public class Checks {

	/**
	 * Check parameter against null type safely.
	 * 
	 * @param param Any parameter
	 */
	public static void requireNonNull(Object param) {
		// Wrapped in an array, so a null param is reported as parameter number 1, never as a null
		// array.
		Checks.requireNonNull(new Object[] {param});
	}

	/**
	 * Check parameter pair against null type safely.
	 * 
	 * @param param1 First parameter
	 * @param param2 Second parameter
	 */
	public static void requireNonNull(Object param1, Object param2) {
		Checks.requireNonNull(new Object[] {param1, param2});
	}

	/**
	 * Check parameter triplet against null type safely.
	 * 
	 * @param param1 First parameter
	 * @param param2 Second parameter
	 * @param param3 Third parameter
	 */
	public static void requireNonNull(Object param1, Object param2,
		Object param3) {
		Checks.requireNonNull(new Object[] {param1, param2, param3});
	}

	/**
	 * Check parameter set against null type safely.
	 * 
	 * @param param1 First parameter
	 * @param param2 Second parameter
	 * @param param3 Third parameter
	 * @param param4 Fourth parameter
	 */
	public static void requireNonNull(Object param1, Object param2,
		Object param3, Object param4) {
		Checks.requireNonNull(new Object[] {param1, param2, param3, param4});
	}

	/**
	 * Check parameter collection against null type safely.
	 * A <code>null</code> array is accepted.
	 * 
	 * @param params <code>Object</code> array of parameters
	 */
	public static void requireNonNull(Object[] params) {
		// A null array passes. Only null elements fail.
		Checks.requireNonNullElements(params, true);
	}

	/**
	 * Check parameter collection against null type safely.
	 * 
	 * @param params <code>Object</code> array of parameters
	 * @param nullSafe If <code>true</code>, a <code>null</code> array is accepted
	 */
	public static void requireNonNullElements(Object[] params, boolean nullSafe) {
		if(params == null) {
			if(nullSafe) return;
			else throw new NullPointerException("Object array is null!");
		}
		for(int i = 0; i < params.length; i++) {
			if(params[i] == null) {
				// Numbering is 1-based: a null params[0] is reported as parameter number [1].
				throw new NullPointerException("Parameter number [" + (i + 1) + "] is null. Verbotten!");
			}
		}
	}

	/**
	 * Checks an object for conformity to a specification.
	 * 
	 * @param spec The specification to obey
	 * @param obj The object to validate
	 */
	public static void checkInstance(Class spec, Object obj) {
		// The message is built even when the check passes, so obj.toString() is always called on a
		// non-null obj.
		Checks.checkInstance(spec, obj,
				"Object " + obj +
				" is not an instance of " + spec
				);
	}

	/**
	 * Checks an object for conformity to a specification, with a specific
	 * message.
	 * 
	 * @param spec The specification to obey
	 * @param obj The object to validate
	 * @param message The message to tag on the exception
	 */
	public static void checkInstance(Class spec, Object obj,
			String message
			) {
		assert spec != null;
		// isInstance is false for null, so a null obj always fails.
		if(!spec.isInstance(obj)) {
			throw new IllegalArgumentException(
					message
					);
		}
	}

	/**
	 * Checks a number for satisfying a lower bound limitation.
	 * 
	 * @param x The number to check
	 * @param min The minimum allowed number
	 */
	public static void checkInRange(int x, int min) {
		// With the upper bound at Integer.MAX_VALUE, only the lower bound can fail.
		Checks.checkInRange(x, min, Integer.MAX_VALUE);
	}

	/**
	 * Checks a number for satisfaction on a range.
	 * 
	 * @param x The number to check
	 * @param min The minimum allowed number
	 * @param max The maximum allowed number
	 */
	public static void checkInRange(int x, int min, int max) {
		// Both bounds are inclusive: (5, 1, 5) passes and (6, 1, 5) throws. If min is greater than
		// max, every x fails.
		if(x >= min && x <= max) return;
		else {
			throw new IllegalArgumentException(
					"" + x + " must be in range [" +
					min + "," + max + "]"
					);
		}
	}

	/**
	 * Checks a truth expression. If false,
	 * throws <code>IllegalArgumentException</code>.
	 * 
	 * @param expr The expression to test for trueness
	 */
	public static void checkArgument(boolean expr) {
		// The exception then carries an empty message.
		Checks.checkArgument(expr, "");
	}

	/**
	 * Checks a truth expression. If false,
	 * throws <code>IllegalArgumentException</code> with a given
	 * message.
	 * 
	 * @param expr The expression to test for trueness
	 * @param message The message to tag on the exception
	 */
	public static void checkArgument(boolean expr, String message) {
		if(!expr) {
			throw new IllegalArgumentException(
			message);
		}
	}

	/**
	 * Tests a state expression, and throws
	 * <code>IllegalStateException</code> with
	 * a suitable message.  It can thus be thought of as an
	 * <code>assert</code> that remains active, and has an
	 * accompanying message.
	 * 
	 * @param expr The expression to test for trueness
	 * @param message The <code>String</code> message to display
	 */
	public static void checkState(boolean expr, String message) {
		if(!expr) {
			throw new IllegalStateException(
			message);
		}
	}

	/**
	 * Null-safe instance comparison, using the <code>equals(Object)</code>
	 * method of the first element.  If both elements are null
	 * <tt>true</tt> is returned.
	 * 
	 * @param a
	 * @param b
	 * 
	 * @return <tt>true</tt> if both elements are <code>null</code>, or
	 * the first is non-null and equal to the second.
	 */
	public static boolean equal(final Object a, final Object b) {
		// A null a equals only a null b. A non-null a decides by its own equals().
		if(a == null) {
			if(b == null) return true;
		} else return a.equals(b);
		return false;
	}

	/**
	 * Compares two arrays for identical contents.  Normally two arrays
	 * with the same size, and the same element data will not pass the
	 * <code>equals()</code> test.  In this method, array index ordering
	 * is disregarded.
	 * 
	 * @param a1
	 * @param a2
	 * 
	 * @return <tt>true</tt> if <code>Object</code> arrays contain the same
     * elements, regardless of ordering.
	 */
	public static boolean sameElements(final Object[] a1, final Object[] a2) {
	    // A null array makes Arrays.asList throw NullPointerException.
	    return new HashMapSet(Arrays.asList(a1)).equals(new HashMapSet(Arrays.asList(a2)));
	}

	/**
	 * Tests a boolean expression, and negates it if a flag is marked.
	 * 
	 * @param cond
	 * 
	 * @param neg If <code>true</code>, the result boolean is negated.
	 * 
	 * @return The conditional negation result
	 */
	public static boolean conditionalNot(boolean cond,
			boolean neg) {
		// Same as cond != neg.
		if(neg) {
			return !cond;
		}
		else return cond;
	}

	/**
	 * Test if any of the input parameters are <code>null</code>.
	 * 
	 * @param o1 First object
	 * @param o2 Second object
	 * @param o3 Third object
	 * @return <tt>true</tt> if any parameter is <code>null</code>, 
	 * otherwise <tt>false</tt>.
	 */
	public static boolean anyNull(final Object o1, final Object o2,
			final Object o3) {
		// True if at least one of the three is null.
		return Checks.hasNull(new Object[] {o1, o2, o3});
	}

	/**
	 * Test if any of the objects in an array is <code>null</code>.
	 * 
	 * @param os The <code>Object</code> array to test
	 * @return <tt>true</tt> if any element is <code>null</code>, 
	 * otherwise <tt>false</tt>.
	 */
	public static boolean hasNull(final Object[] os) {
		// os must not be null. An empty array gives false.
		for(int i = 0; i < os.length; i++) {
			if(os[i] == null) {
				return true;
			}
		}
		return false;
	}
}
