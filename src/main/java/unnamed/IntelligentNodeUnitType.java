/*
 * Describes the intelligent node unit as a ModuleMode with ten child icons. It passes the same
 * event identifier as the expanded unit type, but smaller counts.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Intelligent node unit (INU) type.
 */
public final class IntelligentNodeUnitType
	extends ModuleMode
{
    public IntelligentNodeUnitType()
	{
		// Compared with the expanded type, this passes 5, 1 and 4 where that type passes 12, 2 and
		// 6, so the two modes differ only in these values and in their child lists.
		super
		(
			"INU",
			"Intelligent Node Unit",
			new EventOID("7.3.1.1"),
			5,
			1,
			4,
			null
		);
	}
	
	public final ComponentIcon[] getChildTypes()
	{
		// The array is rebuilt on every call, and its order is the order of the children.
		return new ComponentIcon[] 
		{
			ComponentIcon.INU_CHILD_1,
			ComponentIcon.INU_CHILD_2, 
			ComponentIcon.INU_CHILD_3, 
			ComponentIcon.INU_CHILD_4, 
			ComponentIcon.INU_CHILD_5, 
			ComponentIcon.INU_CHILD_6, 
			ComponentIcon.INU_CHILD_7, 
			ComponentIcon.INU_CHILD_8, 
			ComponentIcon.INU_CHILD_9, 
			ComponentIcon.INU_CHILD_10 
		};
	}
}
