/*
 * Gathers ChangeListener4, DataBinder and Scrollable into one type without adding members.
 */
package unnamed;

public interface Reportable2 extends ChangeListener4, DataBinder, Scrollable {
}
