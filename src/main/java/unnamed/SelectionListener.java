/*
 * Receives a ChangeListener2 on selection and again on deselection.
 */
package unnamed;

public interface SelectionListener {
  public void onSelect(ChangeListener2 listener);

  public void onDeselect(ChangeListener2 listener);
}
