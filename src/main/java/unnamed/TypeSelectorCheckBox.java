/*
 * Check box that carries the port it stands for; the owner argument is not stored.
 */
package unnamed;

import javax.swing.JCheckBox;

public final class TypeSelectorCheckBox extends JCheckBox {
   public ChannelPort port;

   public TypeSelectorCheckBox(TypeSelector owner, String label, ChannelPort port) {
      super(label);
      this.port = port;
   }
}
