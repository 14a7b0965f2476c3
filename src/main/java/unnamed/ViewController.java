/*
 * Supplies a Swing component and receives update events for it.
 */
package unnamed;

import javax.swing.JComponent;

public interface ViewController {
  JComponent getView();
  void onUpdate(ChangeEvent3 event);
}
