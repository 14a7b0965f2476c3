/*
 * Describes the indoor unit as a ModuleMode with six child icons. It shares its code, display name
 * and event identifier with IndoorUnitCompactType and differs only in the first count and in the
 * children.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Indoor unit (IDU) type.
 */
public final class IndoorUnitType
	extends ModuleMode
{
	public IndoorUnitType()
	{
		super
		(
			"IDU",
			"Indoor Unit",
			new EventOID("7.4.1.1"),
			4,
			1,
			1,
			null
		);
	}

	public final ComponentIcon[] getChildTypes()
	{
		// A fresh array is returned each time, so callers cannot alter the shared list.
		return new ComponentIcon[] 
		{
			ComponentIcon.IDU_CHILD_1,
			ComponentIcon.IDU_CHILD_2,
			ComponentIcon.IDU_CHILD_3,
			ComponentIcon.IDU_CHILD_4,
			ComponentIcon.IDU_CHILD_5,
			ComponentIcon.IDU_CHILD_6
		};
	}
}
