/*
 * Groups six check boxes, four ports and two channels, on a panel and reports which of their ports
 * are ticked. The boxes and the panel start disabled. After setActionListener, each box reports
 * clicks to this object, which sets itself as the event source and forwards the event with the
 * port-members action command, so the receiver sees one selector rather than separate boxes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class TypeSelector implements ActionListener {

   private TypeSelectorCheckBox[] checkBoxes;
   public BasePanel panel;
   private ActionListener actionListener;

   public TypeSelector() {
      this.checkBoxes = new TypeSelectorCheckBox[]{new TypeSelectorCheckBox(this, "P1", ChannelPort.port1), new TypeSelectorCheckBox(this, "P2", ChannelPort.port2), new TypeSelectorCheckBox(this, "P3", ChannelPort.port3), new TypeSelectorCheckBox(this, "P4", ChannelPort.port4), new TypeSelectorCheckBox(this, "C1", ChannelPort.channel1), new TypeSelectorCheckBox(this, "C2", ChannelPort.channel2)};
      this.panel = new BasePanel();
      this.buildPanel();
   }

   private void buildPanel() {
      for(int i = 0; i < this.checkBoxes.length; ++i) {
         this.checkBoxes[i].setEnabled(false);
         this.panel.setEnabled(false);
         this.panel.add(this.checkBoxes[i]);
      }

   }

   public final ChannelPort[] getSelectedTypes() {
      List list = new ArrayList();

      for(int i = 0; i < this.checkBoxes.length; ++i) {
         if(this.checkBoxes[i].isSelected()) {
            list.add(this.checkBoxes[i].port);
         }
      }

      // Order follows the box order, P1 through C2; when no box is ticked, the result is an empty
      // array.
      return (ChannelPort[])list.toArray(new ChannelPort[0]);
   }

   public static boolean isAlwaysTrue() {
      return true;
   }

   public final void focus() {
      this.panel.grabFocus();
   }

   /**
    * Each call registers this object on every box again, so repeated calls make a single click
    * forward more than once.
    */
   public final void setActionListener(ActionListener listener) {
      for(int i = 0; i < this.checkBoxes.length; ++i) {
         this.checkBoxes[i].addActionListener(this);
         this.checkBoxes[i].setActionCommand(FilterType.PORT_MEMBERS.name);
      }

      this.actionListener = listener;
   }

   public final void actionPerformed(ActionEvent e) {
      e.setSource(this);
      this.actionListener.actionPerformed(e);
   }

   public final void setVisible(boolean visible) {
      this.panel.setVisible(visible);
   }
}
