/*
 * A final class with only an empty public constructor and no state or behavior.
 */
package unnamed;

public final class UnitTypeStub
	
{
	public UnitTypeStub()
	{
	}
}
