package unnamed;

/**
 * A CodedValue whose code is also read as its value, for the flag parts that compare a masked
 * word with value (LoopbackState).
 */
public abstract class BaseEnum extends CodedValue
{
	/** The code of this constant, already shifted to its place in the flag word. */
	public final int value;

	protected BaseEnum(String name, int value)
	{
		super(name, value);
		this.value = value;
	}
}
