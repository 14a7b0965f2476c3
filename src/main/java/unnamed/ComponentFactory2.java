/*
 * Declares a factory that builds an array of Swing components from a Selectable and a BiMap.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentFactory2 {

   public JComponent[] createView(Selectable position, BiMap map);
}
