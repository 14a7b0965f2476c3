/*
 * Holds a string of at most 128 characters together with a level, a flag and a mapping mode; the
 * no-argument constructor starts at level 1, an empty value, flag false and the default mode.
 */
package unnamed;

public final class LimitedString implements Cloneable
{
	// wrapper class around a String,
	// used to enforce the fact that the maximum length for the value is 128 chars.

	public int level;
	private static final MappingMode DEFAULT_MODE = MappingMode.TRANSPARENT_VIRTUAL_TRIBUTARIES;
	public String value;
	public boolean flag;
	public MappingMode mode;

	private LimitedString(int level,String value,boolean counter,MappingMode mode){
	Checks.requireNonNull(value, mode);
		this.level = level;
		this.value = value;
		this.flag = counter;
		this.mode = mode;
	}

	public LimitedString(){
		this(1,"",false,DEFAULT_MODE);
	}

	public final void setValue(String value){
	Checks.requireNonNull((Object) value);

		// Exactly 128 characters is accepted; 129 or more throws InvalidValueException and keeps
		// the old value.
		if (value.length()>128){
			throw new InvalidValueException("Value Must not be > 128");
		} else {
			this.value = value;
		}
	}

	public static int maxLength() {
		return 128;
	}

	public final Object clone() throws CloneNotSupportedException {
		final LimitedString tc = (LimitedString)super.clone();
			tc.level = level;
			tc.setValue(value);
			tc.flag = flag;
			tc.mode = mode;
		return tc;
	}
}
