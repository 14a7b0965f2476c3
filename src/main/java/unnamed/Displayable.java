/*
 * Declares one method that supplies a Swing panel for the implementing object.
 */
package unnamed;

import javax.swing.JPanel;

public interface Displayable {

  public abstract JPanel getPanel();
}
