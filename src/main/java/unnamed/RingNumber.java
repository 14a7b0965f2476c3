/*
 * Two fixed ring numbers, "1" and "2". fromString maps exact text to them and returns null for any
 * other text. compareTo orders them by the integer value of their text.
 */
package unnamed;

public final class RingNumber implements Comparable {
	public final String value;
	public static final RingNumber ONE = new RingNumber("1");
	public static final RingNumber TWO = new RingNumber("2");
	private static RingNumber VALUES[] = {
		ONE, TWO
	};

	private RingNumber(String value) {
		this.value = value;
	}

	public final String toString() {
		return value;
	}

	public final boolean equals(Object obj) {
		// Equality is by reference, which works because ONE and TWO are the only instances.
		return super.equals(obj);
	}

	public static RingNumber fromString(String s) {
		for (int i = 0; i < VALUES.length; i++) {
			if (s.equals(VALUES[i].value)) {
				return VALUES[i];
			}
		}
		return null;
	}

	public final int compareTo(Object obj) {
		return new Integer(value).compareTo(new Integer(((RingNumber) obj).value));
	}
}
