/*
 * Joins DataBinder and ItemChangeListener under one type and adds no members.
 */
package unnamed;

public interface Reportable extends DataBinder, ItemChangeListener
{

}
