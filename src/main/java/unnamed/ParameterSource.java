/*
 * Marker interface combining ChangeListener4 and DataBinder, with no members of its own.
 */
package unnamed;

public interface ParameterSource
    extends ChangeListener4, DataBinder
{
}
