/*
 * Marker interface that joins Refreshable and EntryCursor into one type without adding members.
 */
package unnamed;

public interface CompositeListener
    extends Refreshable, EntryCursor
{
}
