package unnamed;

/**
 * A coded constant that stands for a group of bits in a combined flag word, as the parts of a
 * ContextSpec do. The code is already shifted into place, so the mask a part adds to the word is
 * its code, and fromMask-style lookups compare the masked word with the code.
 */
public abstract class CodedValue extends CodedEnum
{
	/** The bits this constant sets in a combined flag word; always equal to code. */
	public final int mask;

	protected CodedValue(String label, int code)
	{
		super(label, code);
		this.mask = code;
	}
}
