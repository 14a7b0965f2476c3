/*
 * Joins Reportable2 and Scrollable into one type without adding members.
 */
package unnamed;

public abstract interface SelectionAware extends Reportable2, Scrollable
{
}
