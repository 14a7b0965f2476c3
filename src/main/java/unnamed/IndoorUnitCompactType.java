/*
 * Describes the compact indoor unit as a ModuleMode. It passes the same code, display name and
 * event identifier as IndoorUnitType, but passes 5 where that class passes 4, and it lists seven
 * compact child icons instead of six.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Indoor unit (IDU) type.
 */
public final class IndoorUnitCompactType
	extends ModuleMode
{
    public IndoorUnitCompactType()
	{
		super
		(
			"IDU",
			"Indoor Unit",
			new EventOID("7.4.1.1"),
			5,
			1,
			1,
			null
		);
	}

    public final ComponentIcon[] getChildTypes()
	{
		// A fresh array is built on each call, and its order is the order of the children.
		return new ComponentIcon[]
		{
			ComponentIcon.IDU_COMPACT_CHILD_1, 
			ComponentIcon.IDU_COMPACT_CHILD_2, 
			ComponentIcon.IDU_COMPACT_CHILD_3, 
			ComponentIcon.IDU_COMPACT_CHILD_4, 
			ComponentIcon.IDU_COMPACT_CHILD_5, 
			ComponentIcon.IDU_COMPACT_CHILD_6, 
			ComponentIcon.IDU_COMPACT_CHILD_7 
		};
	}
}
