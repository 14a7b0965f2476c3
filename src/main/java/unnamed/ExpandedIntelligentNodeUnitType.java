/*
 * Describes the expanded intelligent node unit as a ModuleMode. The constructor passes a short
 * code, a display name, an event identifier, three counts and a null to ModuleMode. getChildTypes
 * lists twenty-three child icons in a fixed order. The event identifier is the same one that
 * IntelligentNodeUnitType passes.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Expanded intelligent node unit (INUe) type.
 */
public final class ExpandedIntelligentNodeUnitType
	extends ModuleMode
{
    public ExpandedIntelligentNodeUnitType()
	{
		// The values 12, 2 and 6 are passed as they stand; ModuleMode decides what each position
		// means. The non-expanded unit passes 5, 1 and 4 in the same positions.
		super
		(
			"INUe",
			"Intelligent Node Unit - Expanded",
			new EventOID("7.3.1.1"),
			12,
			2,
			6,
			null
		);
	}

    public final ComponentIcon[] getChildTypes()
	{
		// A new array is built on each call, so a caller that changes it does not change what
		// later calls return.
		return new ComponentIcon[]
		{
			ComponentIcon.INUE_CHILD_1,
			ComponentIcon.INUE_CHILD_2, 
			ComponentIcon.INUE_CHILD_3, 
			ComponentIcon.INUE_CHILD_4, 
			ComponentIcon.INUE_CHILD_5, 
			ComponentIcon.INUE_CHILD_6, 
			ComponentIcon.INUE_CHILD_7, 
			ComponentIcon.INUE_CHILD_8, 
			ComponentIcon.INUE_CHILD_9, 
			ComponentIcon.INUE_CHILD_10, 
			ComponentIcon.INUE_CHILD_11, 
			ComponentIcon.INUE_CHILD_12, 
			ComponentIcon.INUE_CHILD_13, 
			ComponentIcon.INUE_CHILD_14, 
			ComponentIcon.INUE_CHILD_15, 
			ComponentIcon.INUE_CHILD_16, 
			ComponentIcon.INUE_CHILD_17, 
			ComponentIcon.INUE_CHILD_18, 
			ComponentIcon.INUE_CHILD_19, 
			ComponentIcon.INUE_CHILD_20, 
			ComponentIcon.INUE_CHILD_21, 
			ComponentIcon.INUE_CHILD_22, 
			ComponentIcon.INUE_CHILD_23 
		};
	}
}
