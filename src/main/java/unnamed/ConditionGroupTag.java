/*
 * Declares no members; ConditionGroup's public constructor accepts one and ignores it.
 */
package unnamed;

public final class ConditionGroupTag
{
}
