/*
 * Coded CTU identifiers decoded from bits 8 to 11 of a mask; fromMask keeps only those bits and
 * returns null for any value other than 0x000 or 0x100.
 */
package unnamed;

public final class CtuId extends CodedValue
{
	public static final CtuId CTU_A = new CtuId("CTU_A", 0x0000);
	private static final CtuId CTU_B = new CtuId("CTU_B", 0x0100);

	private CtuId(String label, int value)
	{
		super(label, value);
	}

	public static CtuId fromMask(int mask)
	{
		int masked = mask & 0xf00;
		if (masked == CTU_A.code)
			return CTU_A;
		if (masked == CTU_B.code)
			return CTU_B;
		else
			return null;
	}
}
